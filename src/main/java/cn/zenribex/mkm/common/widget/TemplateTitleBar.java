/*
 * Builds a title bar by inflating a shared layout into this RelativeLayout and reading boolean and
 * text attributes from XML that decide which buttons, the title and a text button are shown. The
 * constructor stores those attributes in fields, and setUpView then applies them once to the
 * inflated children. Later calls can change visibility or text. Each listener setter attaches its
 * listener only if the matching field is currently true (or, for the text button, the stored text
 * is non-empty), so a flag must be on, in XML or through its visibility setter, before its
 * listener is set.
 */
package cn.zenribex.mkm.common.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zenribex.mkm.R;

public class TemplateTitleBar extends RelativeLayout
{
    /**
     * Each flag below both decides whether its button is shown and gates whether the matching
     * listener setter does anything.
     */
    private boolean is_back;
    private boolean is_right_user;
    private boolean is_right_menu;
    private boolean is_right_add;
    private boolean is_left_live;
    private boolean is_right_more;
    private boolean is_right_photo;
    private boolean is_right_group;
    
    /**
     * Like is_back and is_right_photo, this flag is only ever set from XML, so its listener setter
     * works only when the attribute was true.
     */
    private boolean is_right_help;
    
    private String  title_text;
    /**
     * Null or empty means the text button is hidden; setTextButtonText overwrites this only with
     * non-empty text.
     */
    private String  right_button_text;
    
    public TemplateTitleBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's views as children, which must happen
        // before setUpView looks them up with findViewById.
        inflater.inflate(R.layout.title_bar, this);
        
        TypedArray a = context.obtainStyledAttributes(attrs,
            R.styleable.TemplateTitleBar,
            0,
            0);
        // Each number is a position in the styleable array, so adding or reordering attributes
        // there shifts these hard-coded indices; the finally block recycles the TypedArray even if
        // setup throws.
        try
        {
            // indices into the TemplateTitleBar styleable
            title_text         = a.getString(11);
            right_button_text  = a.getString(10);
            
            // A missing boolean attribute defaults to false, so every button starts hidden unless
            // the XML turns it on.
            is_back            = a.getBoolean(0, false);
            is_left_live       = a.getBoolean(1, false);
            is_right_more      = a.getBoolean(6, false);
            is_right_photo     = a.getBoolean(7, false);
            is_right_add       = a.getBoolean(2, false);
            is_right_user      = a.getBoolean(9, false);
            is_right_group     = a.getBoolean(3, false);
            is_right_menu      = a.getBoolean(5, false);
            is_right_help      = a.getBoolean(4, false);

            setUpView();
            
        } finally
        {
            a.recycle();
        }
    }
    
    /**
     * Pushes the constructor's fields onto the inflated children in one pass; a false flag sets
     * its button GONE so it takes no room in the bar.
     */
    private void setUpView()
    {
        TextView    tv_title        = (TextView) findViewById(R.id.tv_bar_title);
        ImageButton ib_back         = (ImageButton) findViewById(R.id.ib_back);
        ImageButton ib_left_live    = (ImageButton) findViewById(R.id.ib_live);
        ImageButton ib_right_add    = (ImageButton) findViewById(R.id.ib_add);
        ImageButton ib_right_photo  = (ImageButton) findViewById(R.id.ib_photo);
        ImageButton ib_right_more   = (ImageButton) findViewById(R.id.ib_more);
        ImageButton ib_right_user   = (ImageButton) findViewById(R.id.ib_user);
        ImageButton ib_right_group  = (ImageButton) findViewById(R.id.ib_group);
        ImageButton ib_right_menu   = (ImageButton) findViewById(R.id.ib_menu);
        TextView    tv_button       = (TextView)    findViewById(R.id.tv_button);
        
        ImageButton ib_bar_help     = (ImageButton) findViewById(R.id.ib_help);
        
        tv_title.setText(title_text);
        ib_back.setVisibility(is_back ? View.VISIBLE : View.GONE);
        ib_left_live.setVisibility(is_left_live ? View.VISIBLE : View.GONE);
        ib_right_add.setVisibility(is_right_add ? View.VISIBLE : View.GONE);
        ib_right_photo.setVisibility(is_right_photo ? View.VISIBLE : View.GONE);
        ib_right_more.setVisibility(is_right_more ? View.VISIBLE : View.GONE);
        ib_right_user.setVisibility(is_right_user ? View.VISIBLE : View.GONE);
        ib_right_group.setVisibility(is_right_group ? View.VISIBLE : View.GONE);
        ib_right_menu.setVisibility(is_right_menu ? View.VISIBLE : View.GONE);
        ib_bar_help.setVisibility(is_right_help ? View.VISIBLE : View.GONE);
        // TextUtils.isEmpty treats null and "" alike, so an absent attribute also hides the text
        // button.
        if(TextUtils.isEmpty(right_button_text))
        {
            tv_button.setVisibility(View.GONE);
        }
        else
        {
            tv_button.setVisibility(View.VISIBLE);
            tv_button.setText(right_button_text);
        }

        // The default back action finishes the host, and the cast assumes the view's context is an
        // Activity; setBackListener can later replace this listener.
        if (is_back)
            ib_back.setOnClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ((Activity) getContext()).finish();
                }
            });
    }
    
    /**
     * Sets the tv_bar_holder view GONE; no method here shows it again.
     */
    public void hideMenu()
    {
    	findViewById(R.id.tv_bar_holder).setVisibility(View.GONE);
    }
    
    /**
     * Replaces the default finish-on-click listener, and does nothing when the back button was not
     * enabled in XML.
     */
    public void setBackListener(OnClickListener onClickListener)
    {
        if (is_back)
        {
            ImageButton ib = (ImageButton) findViewById(R.id.ib_back);
            ib.setOnClickListener(onClickListener);
        }
    }

    public void setTextButtonListener(OnClickListener onClickListener)
    {
        if (!TextUtils.isEmpty(right_button_text))
        {
            TextView tv = (TextView) findViewById(R.id.tv_button);
            tv.setOnClickListener(onClickListener);
        }
    }

    /**
     * Non-empty text is stored and shown, while null or empty only hides the view and keeps the
     * earlier stored text, so setTextButtonListener still attaches a listener if text was set
     * before.
     */
    public void setTextButtonText(String text)
    {
        TextView tv = (TextView) findViewById(R.id.tv_button);

        if (!TextUtils.isEmpty(text))
        {
            this.right_button_text = text;
            tv.setVisibility(View.VISIBLE);
            tv.setText(this.right_button_text);
        }
        else
        {
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the flag as well as the view so that a later setGroupListener call sees the new
     * state; the other visibility setters below follow the same pattern.
     */
    public void setGroupVisible(boolean visible)
    {
        this.is_right_group = visible;

        ImageButton ib = (ImageButton) findViewById(R.id.ib_group);
        ib.setVisibility(is_right_group ? View.VISIBLE : View.GONE);
    }

    public void setUserVisible(boolean visible)
    {
        this.is_right_user = visible;

        ImageButton ib = (ImageButton) findViewById(R.id.ib_user);
        ib.setVisibility(is_right_user ? View.VISIBLE : View.GONE);
    }

    public void setMoreVisible(boolean visible)
    {
        this.is_right_more = visible;

        ImageButton ib = (ImageButton) findViewById(R.id.ib_more);
        ib.setVisibility(is_right_more ? View.VISIBLE : View.GONE);
    }

    public void setMenuVisbile(boolean visible)
    {
        this.is_right_menu = visible;

        ImageButton ib = (ImageButton) findViewById(R.id.ib_menu);
        ib.setVisibility(is_right_menu ? View.VISIBLE : View.GONE);
    }
    
    public void setTitleText(String text)
    {
        this.title_text = text;

        TextView tv = (TextView) findViewById(R.id.tv_bar_title);
        tv.setText(this.title_text);
    }


    /**
     * Photo clicks can be wired only when the photo attribute was true in XML, because no method
     * here turns is_right_photo on.
     */
    public void setSelectPhotoListener(OnClickListener onClickListener)
    {
        if (is_right_photo)
        {
            ImageButton ib = (ImageButton) findViewById(R.id.ib_photo);
            ib.setOnClickListener(onClickListener);
        }
    }

    public void setSelectPhotoLongClickListener(OnLongClickListener onClickListener)
    {
        if (is_right_photo)
        {
            ImageButton ib = (ImageButton) findViewById(R.id.ib_photo);
            ib.setOnLongClickListener(onClickListener);
        }
    }
    
    public void setMoreListener(OnClickListener onClickListener)
    {
        if (is_right_more)
        {
            ImageButton ib = (ImageButton) findViewById(R.id.ib_more);
            ib.setOnClickListener(onClickListener);
        }
    }

    public void setAddListener(OnClickListener onClickListener)
    {
        if (is_right_add)
        {
            ImageButton ib = (ImageButton) findViewById(R.id.ib_add);
            ib.setOnClickListener(onClickListener);
        }
    }
    
    public void setAddVisibility(boolean visible)
    {
        this.is_right_add = visible;
        
        ImageButton ib = (ImageButton) findViewById(R.id.ib_add);
        ib.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    
    public void setLeftLiveVisibility(boolean visible)
    {
        this.is_left_live = visible;
        
        ImageButton ib = (ImageButton) findViewById(R.id.ib_live);
        ib.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    
    public void setUserListener(OnClickListener onClickListener)
    {
        if (is_right_user)
        {
            ImageButton ib = (ImageButton) findViewById(R.id.ib_user);
            ib.setOnClickListener(onClickListener);
        }
    }
    
    public void setGroupListener(OnClickListener onClickListener)
    {
        if (is_right_group)
        {
            ImageButton ib = (ImageButton) findViewById(R.id.ib_group);
            ib.setOnClickListener(onClickListener);
        }
    }
    
    public void setLiveListener(OnClickListener onClickListener)
    {
        if (is_left_live)
        {
            ImageButton ib = (ImageButton) findViewById(R.id.ib_live);
            ib.setOnClickListener(onClickListener);
        }
    }
    
    public void setMenuListener(OnClickListener onClickListener)
    {
        if (is_right_menu)
        {
            ImageButton ib = (ImageButton) findViewById(R.id.ib_menu);
            ib.setOnClickListener(onClickListener);
        }
    }
    
    public void setHelpListener(OnClickListener onClickListener)
    {
        if (is_right_help)
        {
            ImageButton ib = (ImageButton) findViewById(R.id.ib_help);
            ib.setOnClickListener(onClickListener);
        }
    }
}
