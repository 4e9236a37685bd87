/*
 * Lets the user edit a card's text and returns it. newIntent passes the starting text under
 * TEXTDATA, the field is prefilled with the cursor at the end, and the OK button sends the edited
 * text back under the same key with RESULT_OK.
 */
package cn.zenribex.clzg.ui.picture;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import cn.zenribex.clzg.R;
import cn.zenribex.common.activity.BaseActivity;

public class CardTextEditActiivty extends BaseActivity {

    private EditText editCardText;
    /**
     * Key for both the starting text and the returned text, so callers read the result with this
     * same key.
     */
    private static String TEXTDATA = "text_data";
    private String editText;
    private TextView tvOk;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_text_edit);
        initView();
    }

    @Override
    protected void initView() {
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        setViews();
    }

    private void setViews() {
        editCardText = (EditText) findViewById(R.id.et_card_text);
        editText = getIntent().getStringExtra(TEXTDATA);
        tvOk = (TextView) findViewById(R.id.tv_preview);
        if (editText != null) {
            editCardText.setText(editText);
        }
        // Places the cursor after the last character; with no starting text the length is 0.
        editCardText.setSelection(editCardText.getText().toString().length());
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Intent itt = new Intent();
                itt.putExtra(TEXTDATA, editCardText.getText().toString());
                setResult(RESULT_OK, itt);
                finish();
            }
        });
    }


    public static Intent newIntent(final Context context, String text) {
        final Intent itt = new Intent(context, CardTextEditActiivty.class);
        itt.putExtra(TEXTDATA, text);
        return itt;
    }

}
