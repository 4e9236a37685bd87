package cn.zenribex.mkm.base;

import androidx.fragment.app.Fragment;

/**
 * mkm 各 Fragment 的基类。
 */
public class BaseFragment extends Fragment {
}
