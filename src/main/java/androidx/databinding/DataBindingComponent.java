package androidx.databinding;

/**
 * DataBinding自动生成的类
 * 应用级的绑定组件接口；本应用没有 @BindingAdapter 实例方法，故为空。
 */
public interface DataBindingComponent {
}
