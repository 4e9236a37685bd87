/*
 * Wraps a single module mapper added at construction, and every lookup made through this merged
 * mapper is passed on to it.
 */
package androidx.databinding;

/**
 * DataBinding自动生成的类
 * 应用级的 Mapper：DataBindingUtil 通过它找到各 Module 的 DataBinderMapperImpl。
 * cn.zenribex.mkm.DataBinderMapperImpl 再经 collectDependencies 带入 clzg、common 与 baseAdapters 的 Mapper。
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new cn.zenribex.mkm.DataBinderMapperImpl());
    }
}
