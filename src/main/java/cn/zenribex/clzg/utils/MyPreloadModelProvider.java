/*
 * Feeds Glide's ListPreloader with one MainPostModel per adapter position, so images can be
 * fetched before rows scroll into view. For each model it builds a center-cropped Glide request
 * from the model's video URL. The list is held by reference, and it can be replaced through
 * setModels or extended between preload calls.
 */
package cn.zenribex.clzg.utils;

import android.content.Context;
import android.util.Log;

import cn.zenribex.clzg.model.MainPostModel;
import cn.zenribex.common.utils.ArrayUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyPreloadModelProvider implements
        ListPreloader.PreloadModelProvider<MainPostModel> {
  private Context context;
  private List<MainPostModel> models;

  public void setModels(List<MainPostModel> models) {
    this.models = models;
  }

  /**
   * When isRefresh is 0 the new items are inserted at index 0, ahead of the existing ones. Any
   * other value appends them at the end.
   */
  public void addModlers(List<MainPostModel> list, int isRefresh) {
    if (isRefresh == 0) {
      this.models.addAll(isRefresh, list);
    } else {
      this.models.addAll(list);
    }
  }

  public MyPreloadModelProvider(Context context) {
    this.context = context;
    this.models = new ArrayList<MainPostModel>();
  }

  public MyPreloadModelProvider(Context context, List<MainPostModel> models) {
    this.context = context;
    this.models = models;
  }

  @Override
  public List<MainPostModel> getPreloadItems(int position) {
    // When ArrayUtil.isEmpty reports the list empty, null is returned rather than an empty list.
    if (ArrayUtil.isEmpty(models)) return null;
    if (models.get(position) == null) {
      return Collections.emptyList();
    }
    Log.e("TAG", "getPreloadItems" + position);
    return Collections.<MainPostModel>singletonList(models.get(position));
  }

  @Override
  public RequestBuilder<?> getPreloadRequestBuilder(MainPostModel item) {
    return Glide.with(context)
            .load(item.getVideoUrl())
            .centerCrop();
  }
}
