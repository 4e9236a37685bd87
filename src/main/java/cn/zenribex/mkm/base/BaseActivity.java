package cn.zenribex.mkm.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * mkm 各界面的基类。子类自己设置布局、绑定控件；这里只给出共同的 AppCompat 外壳
 * (getSupportFragmentManager 等)。
 */
public class BaseActivity extends AppCompatActivity {
}
