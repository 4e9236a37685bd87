/*
 * Shows adapter views either as one image sized from its source dimensions or as a grid of equal
 * squares. setAdapter registers a DataSetObserver, and every data change rebuilds the children in
 * dataSetChanged. That method reuses views cached by position in a SparseArray and gives each new
 * view a shared click listener. onMeasure picks single-child sizing (onMeasureChild, which reads a
 * NineGridViewHolder from the view's tag) or square cells in three columns. onLayout then places
 * the children, using two columns when there are exactly four.
 */
package cn.zenribex.common.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

public class NineGridLayout extends ViewGroup {

  private static final String TAG = "NineGridLayout";
  /**
   * Column count for cell width and row count during measuring.
   */
  private int spanCount = 3;
  private Adapter mAdapter;
  public android.widget.Adapter getAdapter() {
    return mAdapter;
  }

  public void setAdapter(Adapter adapter) {
    // The old adapter is unregistered first so its changes no longer rebuild this layout.
    if (mAdapter != null) {
      mAdapter.unregisterDataSetObserver(mDataSetObserver);
    }
    mAdapter = adapter;
    // With a null adapter the current children stay as they are.
    if (mAdapter == null) {
      return;
    }
    mAdapter.registerDataSetObserver(mDataSetObserver);
    dataSetChanged();
  }

  public void setOnItemClickListener(NineGridLayout.OnItemClickListener listener) {
    mListener = listener;
  }

  private NineGridLayout.OnItemClickListener mListener;
  private SparseArray<View> views = new SparseArray<>();

  /**
   * Gap between cells in dp, turned into pixels with dpToPx.
   */
  private int offset = 4;

  public NineGridLayout(Context context) {
    super(context);
    initView();
  }

  public NineGridLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public NineGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  public NineGridLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    initView();
  }

  private DataSetObserver mDataSetObserver = new DataSetObserver() {
    @Override public void onChanged() {
      dataSetChanged();
    }

    @Override public void onInvalidated() {
      dataSetChanged();
    }
  };

  private View.OnClickListener mClickListener = new View.OnClickListener() {
    @Override public void onClick(View view) {
      if (mListener != null) {
        // SparseArray.indexOfValue compares by identity; keys run from 0 without gaps, so the
        // index equals the adapter position, or -1 for an uncached view.
        mListener.onItemClick(NineGridLayout.this, view, views.indexOfValue(view));
      }
    }
  };

  @Override public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
    // Children added in dataSetChanged use generateDefaultLayoutParams; this only applies to
    // params built from XML attributes.
    return new ViewGroup.MarginLayoutParams(getContext(), attrs);
  }

  void dataSetChanged() {

    int oldViewCount = getChildCount();
    int newViewCount = mAdapter.getCount();
    // Trailing surplus children are removed but stay in the cache; if the count grows again they
    // have no parent and are added back.
    if (oldViewCount > newViewCount) {
      removeViews(newViewCount, oldViewCount - newViewCount);
    }

    for (int i = 0; i < newViewCount; i++) {
      View childView = views.get(i);
      View view;
      if (childView == null) {
        view = mAdapter.getView(i, null, this);
        view.setOnClickListener(mClickListener);
        views.put(i, view);
      } else {
        // The cached view is offered to the adapter for reuse.
        view = mAdapter.getView(i, childView, this);
        if (view != childView) {
          // A new view instead of the cached one takes its place, its cache slot and the click
          // listener.
          removeView(childView);
          view.setOnClickListener(mClickListener);
          views.put(i, view);
        }
      }

      // Views are added only when they have no parent, at their position, so the child order
      // follows the adapter's.
      if (view.getParent() == null) {
        // Inserted at index i so child order follows adapter positions.
        addView(view, i, generateDefaultLayoutParams());
      }
    }

    // Children may have changed without a size change, so a new measure and layout is requested.
    requestLayout();
  }

  public static class NineGridViewHolder {
    public int width;
    public int height;
  }

  public interface OnItemClickListener {
    void onItemClick(NineGridLayout parent, View view,int position);
  }

  private void initView() {

  }

  private void onMeasureChild(View view, int widthMeasureSpec, int heightMeasureSpec) {
    final int width = MeasureSpec.getSize(widthMeasureSpec);

    // Each adapter view must carry a NineGridViewHolder tag with a nonzero height for this sizing
    // to work.
    final NineGridViewHolder viewHolder = (NineGridViewHolder) view.getTag();

    //获取原始图宽高
    int oW = viewHolder.width;
    int oH = viewHolder.height;
    DisplayMetrics dm = getResources().getDisplayMetrics();

    //确定显示的宽度
    int sWidth = width - (getPaddingLeft() + getPaddingRight());
    float ratio = oW / (float) oH;
    float minWidth = sWidth * 0.3f;
    float maxHeight = dm.heightPixels * 0.3f;
    float imageHeight;
    float imageWidth;

    float a = ratio * sWidth * 0.3f;
    // For any positive original width this is at least 1; the else branch is reached only when the
    // width is zero or less.
    int b = (int) Math.ceil(oW / (float) sWidth);
    if (b >= 1) {
      // Example: sWidth 1000, image 800x600: ratio 1.333, a is 400 (less than 1000), so the width
      // is 800 / 1 * 0.5 = 400 and the height 300; images with ratio at least 1/0.3 get 0.6 of
      // sWidth instead.
      imageWidth = a >= sWidth ? sWidth * 0.6f : oW / b * 0.5f;
      imageHeight = imageWidth / ratio;
    } else {
      imageWidth = oW * 0.5f;
      imageHeight = imageWidth / ratio;
      //超过最大高度时，按最大高度限定宽
      if (imageHeight > maxHeight) {
        imageWidth = maxHeight * ratio;
      }
    }

    imageWidth = imageWidth<minWidth ? minWidth : imageWidth;
    // If the height passes 30% of screen height, the width is taken from maxHeight * ratio; the
    // height then follows from the width and ratio.
    int finalWidth = (int) (imageHeight > maxHeight ? maxHeight * ratio : imageWidth);
    int finalHeight = (int) (finalWidth / ratio);
    int childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec,
        getPaddingLeft() + getPaddingRight(), finalWidth);
    int childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec,
        getPaddingTop() + getPaddingBottom(), finalHeight);
    Log.i("DynamicImageUtil",
        "ratio " + ratio + " oW " + oW + " oH " + oH +
            " imageWidth " + imageWidth + " imageHeight " + imageHeight + " minWidth " + minWidth
            + " maxHeight " + maxHeight + " sWidth " + sWidth + " b " + b);
    view.measure(childWidthMeasureSpec, childHeightMeasureSpec);
    // This layout takes the full given width and the child's height plus vertical padding.
    setMeasuredDimension(width, finalHeight + getPaddingTop() + getPaddingBottom());
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    final int childCount = getChildCount();
    final int width = MeasureSpec.getSize(widthMeasureSpec);

    // 宽度为单张图片的情况
    if (childCount == 1) {

      final View child = getChildAt(0);
      onMeasureChild(child, widthMeasureSpec, heightMeasureSpec);
      Log.i(TAG, "onMeasure()  width " + child.getWidth() +
          " childWidthMeasureSpec " + child.getMeasuredWidth() + " childHeightMeasureSpec " + child.getMeasuredHeight());
    } else if (childCount > 1) {

      //多张图片
      final int gridWidth = width - (getPaddingLeft() + getPaddingRight());

      final int columns = spanCount;

      final int rows = (int) Math.ceil(((float) childCount) / spanCount);

      // Example: gridWidth 1000, gap 4 dp at density 3 gives 12 px, so each cell is (1000 - 24) /
      // 3 = 325 px.
      int dimension = (gridWidth - (spanCount - 1) * dpToPx(offset)) / columns;

      //测量单独一项子view,一次性给全部子view使用
      int childWidthMeasureSpec = dimension;

      int childHeightMeasureSpec = dimension;

      for (int i = 0; i < childCount; i++) {
        final View child = getChildAt(i);
        //重新生成MeasureSpec,EXACTLY
        int widthSpec = getChildMeasureSpec(widthMeasureSpec,
            getPaddingLeft() + getPaddingRight(), childWidthMeasureSpec);
        int heightSpec = getChildMeasureSpec(heightMeasureSpec,
            getPaddingTop() + getPaddingBottom(), childHeightMeasureSpec);
        child.measure(widthSpec, heightSpec);

        Log.i(TAG,
            "onMeasure() position " + i + " width " + gridWidth + " childWidthMeasureSpec " + childWidthMeasureSpec +
                " childHeightMeasureSpec " + child.getMeasuredHeight());
      }
      // Example: 5 children make 2 rows, so the height is 2 * 325 + 12 plus vertical padding.
      setMeasuredDimension(width,
          dimension * rows + dpToPx(offset) * (rows - 1) + getPaddingTop() + getPaddingBottom());
    } else {
      // With no children the layout takes the width but no height.
      setMeasuredDimension(width, 0);
    }

    Log.i(TAG, "onMeasure() width " + getMeasuredWidth() + " height " + getMeasuredHeight());
  }

  @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
    final int childCount = getChildCount();

    //单独一项时的布局
    if (childCount == 1) {
      final View child = getChildAt(0);
      child.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + child.getMeasuredWidth(),
          getPaddingTop() + child.getMeasuredHeight());

      Log.i(TAG,
          "onLayout()  measuredWidth " + child.getMeasuredWidth() + " width " + child.getWidth() +
              " height " + child.getMeasuredHeight());
    } else if (childCount > 1) {
      int columns;

      // Four children are placed 2 by 2 while sized for three columns; the two rows still match
      // the measured height, and the block takes two cell widths.
      if (childCount == 4) {
        columns = 2;
      } else {
        columns = spanCount;
      }

      for (int i = 0; i < childCount; i++) {
        final View child = getChildAt(i);

        //得到布局的左，上位置
        int cl = i % columns * (child.getMeasuredWidth() + dpToPx(offset)) + getPaddingLeft();
        // Example with three columns: child 4 sits in column 1, row 1, so cl = 1 * (325 + 12) +
        // left padding.
        int ct = i / columns * (child.getMeasuredHeight() + dpToPx(offset)) + getPaddingTop();
        //布局
        child.layout(cl, ct, cl + child.getMeasuredWidth(), ct + child.getMeasuredHeight());

        Log.i(TAG, "onLayout() position "
            + i
            + " measuredWidth "
            + child.getMeasuredWidth()
            + " width "
            + child.getWidth()
            + " height "
            + child.getHeight());
      }
    }
  }

  int dpToPx(int paramInt) {
    // Rounds to the nearest pixel, e.g. 4 dp at density 2.75 gives 11.
    return Math.round(getResources().getDisplayMetrics().density * paramInt);
  }
}
