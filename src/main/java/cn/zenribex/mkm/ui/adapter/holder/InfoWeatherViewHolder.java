/*
 * Caches the weather header's two states and three value texts. The adapter switches between a
 * loading container and a filled weather container.
 */
package cn.zenribex.mkm.ui.adapter.holder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.zenribex.mkm.R;

/**
 * 资讯列表头部的天气(加载中 / 城市、天气、温度)
 */
public class InfoWeatherViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout llWeatherLoading;
    public LinearLayout llWeather;
    public TextView tvCity;
    public TextView tvCloud;
    public TextView tvTemperature;

    public InfoWeatherViewHolder(View itemView) {
        super(itemView);
        // llWeatherLoading and llWeather are separate containers, so visibility can flip between
        // them while the text fields stay bound.
        llWeatherLoading = (LinearLayout) itemView.findViewById(R.id.ll_weather_loading);
        llWeather = (LinearLayout) itemView.findViewById(R.id.ll_weather);
        tvCity = (TextView) itemView.findViewById(R.id.tv_city);
        tvCloud = (TextView) itemView.findViewById(R.id.tv_cloud);
        tvTemperature = (TextView) itemView.findViewById(R.id.tv_temperature);
    }
}
