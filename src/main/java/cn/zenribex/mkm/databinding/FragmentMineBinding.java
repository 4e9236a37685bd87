/*
 * Declares the views of the fragment_mine layout, three nested bindings for its included layouts,
 * and a bindable click listener that the concrete subclass hands out. Instances come from the
 * static inflate and bind methods, which route through ViewDataBinding helpers with
 * R.layout.fragment_mine. The subclass then passes every view and nested binding to the protected
 * constructor. After that, setClick changes the listener the layout uses, and getClick reads back
 * the value stored in mClick.
 */
package cn.zenribex.mkm.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import cn.zenribex.mkm.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding for R.layout.fragment_mine. The mine tab; the click handler is handed on to the included header layouts
 */
public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llLoading;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tlMineColumn;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final AppBarLayout vAppbar;

  @NonNull
  public final LayoutMineHeaderBinding vMineHeader;

  @NonNull
  public final LayoutMineHeadersBinding vMineHeaders;

  @NonNull
  public final MineInfoBinding vMineInfo;

  @NonNull
  public final ViewPager vpMineList;

  @Bindable
  protected View.OnClickListener mClick;

  /**
   * vMineHeader, vMineHeaders and vMineInfo are child bindings, not views. The subclass registers
   * them as contained bindings so they refresh together with this one.
   */
  protected FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llContent,
      LinearLayout llLoading,
      SwipeRefreshLayout refreshLayout,
      TabLayout tlMineColumn,
      TextView tvLogin,
      TextView tvRegister,
      AppBarLayout vAppbar,
      LayoutMineHeaderBinding vMineHeader,
      LayoutMineHeadersBinding vMineHeaders,
      MineInfoBinding vMineInfo,
      ViewPager vpMineList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llContent = llContent;
    this.llLoading = llLoading;
    this.refreshLayout = refreshLayout;
    this.tlMineColumn = tlMineColumn;
    this.tvLogin = tvLogin;
    this.tvRegister = tvRegister;
    this.vAppbar = vAppbar;
    this.vMineHeader = vMineHeader;
    this.vMineHeaders = vMineHeaders;
    this.vMineInfo = vMineInfo;
    this.vpMineList = vpMineList;
  }

  /**
   * The subclass stores the listener, marks it dirty and schedules a rebind. Passing null is
   * accepted and clears the listeners on the next binding pass.
   */
  public abstract void setClick(@Nullable View.OnClickListener click);

  @Nullable
  public View.OnClickListener getClick() {
    // Returns what was last given to setClick, or null if nothing was.
    return mClick;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
