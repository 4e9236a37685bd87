/*
 * Gives typed access to the thirteen views of layout_video_play_contorl and static ways to get a
 * binding for it. The views are a cover image, a progress bar, a toolbar, a control row with play,
 * seek and duration views, and two LinearLayouts that each hold a button. The inflate overloads
 * all end in ViewDataBinding.inflateInternal with R.layout.layout_video_play_contorl. Those
 * without a component use DataBindingUtil.getDefaultComponent(). The bind overloads wrap an
 * existing tree. The subclass supplies every view, already cast, to the constructor.
 */
package cn.zenribex.clzg.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.zenribex.clzg.R;

/**
 * Base binding for layout_video_play_contorl: the views with ids, no variables.
 */
public abstract class LayoutVideoPlayContorlBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView btnContinuePlay;

  @NonNull
  public final android.widget.ImageView btnFullscreen;

  @NonNull
  public final android.widget.ImageView btnPlay;

  @NonNull
  public final android.widget.TextView btnReplay;

  @NonNull
  public final android.widget.ImageView ivCover;

  @NonNull
  public final android.widget.LinearLayout llError;

  @NonNull
  public final android.widget.LinearLayout llNetwork;

  @NonNull
  public final android.widget.ProgressBar progressView;

  @NonNull
  public final android.widget.SeekBar sbProgress;

  @NonNull
  public final android.widget.TextView tvDuration;

  @NonNull
  public final android.widget.TextView tvMessage;

  @NonNull
  public final android.widget.LinearLayout vControl;

  /**
   * videoToolbar is the androidx.appcompat Toolbar, not the framework one. The cast in the
   * subclass therefore needs that class in the layout.
   */
  @NonNull
  public final androidx.appcompat.widget.Toolbar videoToolbar;


  /**
   * The thirteen parameters are in alphabetical order of field name, and each is stored once in a
   * final field. A caller has to match this order exactly, because neighbouring parameters share
   * types. For example, btnFullscreen and btnPlay are both ImageView, so the compiler will not
   * catch a swap between them.
   */
  protected LayoutVideoPlayContorlBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView btnContinuePlay, android.widget.ImageView btnFullscreen, android.widget.ImageView btnPlay, android.widget.TextView btnReplay, android.widget.ImageView ivCover, android.widget.LinearLayout llError, android.widget.LinearLayout llNetwork, android.widget.ProgressBar progressView, android.widget.SeekBar sbProgress, android.widget.TextView tvDuration, android.widget.TextView tvMessage, android.widget.LinearLayout vControl, androidx.appcompat.widget.Toolbar videoToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinuePlay = btnContinuePlay;
    this.btnFullscreen = btnFullscreen;
    this.btnPlay = btnPlay;
    this.btnReplay = btnReplay;
    this.ivCover = ivCover;
    this.llError = llError;
    this.llNetwork = llNetwork;
    this.progressView = progressView;
    this.sbProgress = sbProgress;
    this.tvDuration = tvDuration;
    this.tvMessage = tvMessage;
    this.vControl = vControl;
    this.videoToolbar = videoToolbar;
  }

  @NonNull
  public static LayoutVideoPlayContorlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static LayoutVideoPlayContorlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot are passed through with the meaning they have in
    // LayoutInflater.inflate.
    return ViewDataBinding.<LayoutVideoPlayContorlBinding>inflateInternal(inflater, R.layout.layout_video_play_contorl, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutVideoPlayContorlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  @NonNull
  public static LayoutVideoPlayContorlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This inflates without a parent, so the returned root is detached until the caller adds it to
    // a container.
    return ViewDataBinding.<LayoutVideoPlayContorlBinding>inflateInternal(inflater, R.layout.layout_video_play_contorl, null, false, component);
  }

  public static LayoutVideoPlayContorlBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance typed as Object.
   */
  @Deprecated
  public static LayoutVideoPlayContorlBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a layout_video_play_contorl tree. The cast relies on the binding
    // created for that layout id being this type.
    return (LayoutVideoPlayContorlBinding)bind(component, view, R.layout.layout_video_play_contorl);
  }
}
