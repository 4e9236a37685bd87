/*
 * Builds one settings-style row from a layout and XML attributes: a name label, a content label,
 * and optionally a bottom divider, a right arrow, and a switch. The constructor reads the
 * attributes once and applies them in setUpView; after that only the content text can change,
 * through setContent and getContent.
 */
package cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.profile.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.thirdpart.tencent.qcloud.xiaozhibo.common.utils.TCUtils;

public class TCLineControllerView extends LinearLayout {

    private String              name;
    private String              content;
    private boolean             isBottom;
    private boolean             canNav;
    private boolean             isSwitch;

    /**
     * The layout is inflated before the attributes are applied because setUpView finds the child
     * views by id. The TypedArray is recycled in finally even if setup throws. Unset booleans
     * default to false, so a bare row shows no divider, arrow or switch.
     */
    public TCLineControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_line_controller, this);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.XZBTCLineView, 0, 0);
        try {
            name = array.getString(R.styleable.XZBTCLineView_xzbname);
            content = array.getString(R.styleable.XZBTCLineView_xzbcontent);
            isBottom = array.getBoolean(R.styleable.XZBTCLineView_xzbisBottom, false);
            canNav = array.getBoolean(R.styleable.XZBTCLineView_xzbcanNav, false);
            isSwitch = array.getBoolean(R.styleable.XZBTCLineView_xzbisSwitch, false);

            setUpView();
        } finally {
            array.recycle();
        }
    }

    private void setUpView(){
        TextView t = findViewById(R.id.ctl_name);
        t.setText(name);
        t = findViewById(R.id.ctl_content);
        t.setText(TCUtils.getLimitString(content, 20));

        View line = findViewById(R.id.ctl_bottomLine);
        line.setVisibility(isBottom ? VISIBLE : GONE);

        ImageView nav = findViewById(R.id.ctl_rightArrow);
        nav.setVisibility(canNav ? VISIBLE : GONE);

        // The content text block and the switch never show together: isSwitch true hides the text
        // and shows the switch, false does the reverse.
        LinearLayout contentLayout = findViewById(R.id.ctl_contentText);
        contentLayout.setVisibility(isSwitch ? GONE : VISIBLE);

        Switch switchBtn = findViewById(R.id.ctl_btnSwitch);
        switchBtn.setVisibility(isSwitch ? VISIBLE : GONE);
    }

    /**
     * Keeps the full string but shows it through TCUtils.getLimitString with the same limit of 20
     * that setUpView uses.
     */
    public void setContent(String content) {
        this.content = content;

        TextView t = findViewById(R.id.ctl_content);
        t.setText(TCUtils.getLimitString(content, 20));
    }

    /**
     * Reads the label back, so it returns the getLimitString result rather than the stored content
     * field.
     */
    public String getContent() {
        TextView t = findViewById(R.id.ctl_content);
        return t.getText().toString();
    }
}
