/*
 * Captures a card view as a bitmap and writes it as an image file under DCIM. The path is kept for
 * sharing, and a MakeCardOk listener is notified. Callers set the image source with setData, set
 * options with setSave and setCard, then call viewConversionBitmap. A view that is already laid
 * out is saved at once. Otherwise the view is measured and the picture is loaded first, so saving,
 * sharePath and the callback happen later. getSharePath is therefore reliable only after setCard
 * has been called.
 */
package cn.zenribex.clzg.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import cn.zenribex.clzg.R;
import cn.zenribex.im.model.MemberModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class CardSaveUtil
{
    private Context context;
    /**
     * When true, a successful save shows a toast and asks the media scanner to index the file.
     */
    private boolean isSave;
    private String picPath;
    /**
     * Empty until a save succeeds; afterwards it holds the most recently written file, and a
     * failed save leaves it unchanged.
     */
    private String sharePath="";
    private MakeCardOk cardOk;

    public CardSaveUtil(Context context)
    {
        this.context=context;
    }

    public void setSave(boolean store) {
        isSave = store;
    }

    public void setCard(MakeCardOk cardOk)
    {
        this.cardOk=cardOk;
    }

    public void setData(MemberModel courseModel,String picPath)
    {
        // picPath must not be null; values starting with "http" are passed to
        // GetImageCaceUtil.getCace and the result is stored instead.
        if (picPath.startsWith("http")){
            GetImageCaceUtil getImageCaceUtil = new GetImageCaceUtil(context);
            this.picPath=getImageCaceUtil.getCace(picPath);
        }else{
        this.picPath=picPath;
        }
    }

    @SuppressLint("ResourceAsColor")
    public void viewConversionBitmap(View view)
    {
        if(view==null){
            return;
        }
        // A child with id ll_card, when present, is what gets captured and sized; otherwise the
        // whole view is.
        View card_v=view.findViewById(R.id.ll_card);
        int w;
        int h;
        if (card_v!=null){
            w=card_v.getWidth();
            h=card_v.getHeight();
        }else{
            w=view.getWidth();
            h=view.getHeight();
        }
        // Positive sizes mean the view is already laid out, so it is drawn and saved right away.
        if (w>0&&h>0){
        Bitmap cachebmp = Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(cachebmp);
        // Fills white first so transparent areas come out white in the saved image.
        c.drawColor(Color.WHITE);
        if (card_v==null){
            view.layout(0, 0,w,h);
        view.draw(c);}else{
            card_v.layout(0,0,w,h);
            card_v.draw(c);
        }
        saveBitmap(cachebmp);
            // These visibility and background changes run after saveBitmap, so they do not appear
            // in the saved image.
            View tvOnClick=view.findViewById(R.id.tv_onclick);
            if(view.findViewById(R.id.tv_onclick)!=null){
                tvOnClick.setVisibility(View.VISIBLE);
            }
            if(view.getId()!=R.id.item_ticket_big&&view.getId()!=R.id.iv_pic_cailong&&view.getId()!=R.id.iv_pic) {
                view.setBackground(context.getResources().getDrawable(R.drawable.bg_card_new));
            }
            if(view.getId()==R.id.iv_pic_cailong){
                view.setBackground(context.getDrawable(R.color.dark_transparent));
            }
        view.requestLayout();
        view.invalidate();
        }else {
            //创建卡片
            WindowManager manager = ((Activity) context).getWindowManager();
            DisplayMetrics outMetrics = new DisplayMetrics();
            manager.getDefaultDisplay().getMetrics(outMetrics);

            int width = outMetrics.widthPixels;
            int height= outMetrics.heightPixels;
            view.layout(0, 0,width,height);
            int widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
            // The width is fixed to the screen width and the height may grow up to the screen
            // height; the view is then laid out at its measured size.
            int heightSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
            view.measure(widthSpec, heightSpec);
            view.layout(0, 0,view.getMeasuredWidth(),view.getMeasuredHeight());


            final ImageView cardNow=view.findViewById(R.id.iv_pic);
            RequestOptions requestOptions = new RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true);
            Glide.with(cardNow).clear(cardNow);
            // Loads picPath with both caches skipped; only when the image arrives is the view
            // drawn and saved, so the save happens asynchronously.
            Glide.with(context).setDefaultRequestOptions(requestOptions).load(picPath).into(new SimpleTarget<Drawable>() {

                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {

                    cardNow.setImageDrawable(resource);
                    Bitmap cachebmp = Bitmap.createBitmap(view.getMeasuredWidth(),view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    Canvas c = new Canvas(cachebmp);
                    c.drawColor(Color.WHITE);
                    view.draw(c);
                    saveBitmap(cachebmp);
                }
            });

        }

    }

    public String getSharePath()
    {
        return sharePath;
    }
    private void saveBitmap(Bitmap bitmap)
    {
        File appDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_DCIM).getAbsolutePath());
        // The current time in milliseconds makes each name distinct, so the delete below only
        // matters when two saves share a millisecond.
        String fileName = System.currentTimeMillis() + "明信片.jpg";
        File appFile = new File(appDir,fileName);
        String fileString=appFile.getAbsolutePath();
        File appFile_1 =new File(fileString);
        if(appFile_1.exists()){
            appFile_1.delete();
        }

        try {
            FileOutputStream fos = new FileOutputStream(appFile_1);
            // Writes PNG data, for which the quality value 90 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
            sharePath=fileString;
            if (isSave){
            Toast.makeText(context, "保存成功!", Toast.LENGTH_SHORT).show();
            File file = new File(fileString);
            MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
            }
            if (cardOk!=null){
                cardOk.setCard();
            }
        } catch (FileNotFoundException e) {
            // On this failure cardOk is not called and sharePath keeps its old value.
            Toast.makeText(context, "生成明信片失败,请检查是否打开存储权限", Toast.LENGTH_LONG).show();

            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void saveBitmapCerti(Bitmap bitmap)
    {
        // Same flow as saveBitmap, but it writes to the shared public DCIM folder and takes a
        // bitmap the caller already made.
        File appDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath());
        String fileName = System.currentTimeMillis() + "奖状.jpg";
        File appFile = new File(appDir,fileName);
        String fileString=appFile.getAbsolutePath();
        File appFile_1 =new File(fileString);
        if(appFile_1.exists()){
            appFile_1.delete();
        }

        try {
            FileOutputStream fos = new FileOutputStream(appFile_1);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
            fos.close();
            sharePath=fileString;
            if (isSave){
                Toast.makeText(context, "保存成功!", Toast.LENGTH_SHORT).show();
                File file = new File(fileString);
                MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
            }
            if (cardOk!=null){
                cardOk.setCard();
            }
        } catch (FileNotFoundException e) {
            Toast.makeText(context, "生成奖状,请检查是否打开存储权限", Toast.LENGTH_LONG).show();

            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /***************通知明信片生成成功
     ****************/
    public interface MakeCardOk{
        /**
         * Called after a file has been written and sharePath updated, by either save method.
         */
        void setCard();
    }

}
