/*
 * Suggests tag names from the local CursorTagModel table while the user types.
 * runQueryOnBackgroundThread builds a new cursor for each typed constraint, bindView writes the
 * name column into the row's TextView, and convertToString gives the text put into the input when
 * a suggestion is chosen.
 */
package cn.zenribex.clzg.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import cn.zenribex.clzg.R;
import cn.zenribex.clzg.db.CursorTagModelDao;
import cn.zenribex.clzg.db.UserDaoHelper;

public class AutoCompleteTagsAdapter extends CursorAdapter {
    private LayoutInflater mInflater;

    public AutoCompleteTagsAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
        mInflater = LayoutInflater.from(context);
    }


    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        // A holder is created once per inflated row and kept in the view tag, so bindView can
        // reuse the looked-up TextView.
        View view = mInflater.inflate(R.layout.item_cursor_tag, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ViewHolder holder = (ViewHolder) view.getTag();
        if (holder != null) {
            holder.tvName.setText(cursor.getString(cursor.getColumnIndex(CursorTagModelDao.Properties.Name.columnName)));
        }
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        // With no constraint the base CursorAdapter behaviour decides which cursor is returned.
        if (constraint == null) {
            return super.runQueryOnBackgroundThread(constraint);
        }
        // Matches names that contain the typed text anywhere: typing "ab" gives the pattern %ab%.
        return UserDaoHelper.getCursorTagModelDao().queryBuilder()
                .where(CursorTagModelDao.Properties.Name.like("%" + constraint.toString() + "%"))
                .buildCursor().query();
    }

    @Override
    public CharSequence convertToString(Cursor cursor) {
        // Returns the same name column shown in the row, so the chosen suggestion fills the field
        // with the visible text.
        return cursor.getString(cursor.getColumnIndex(CursorTagModelDao.Properties.Name.columnName));
    }

    static private class ViewHolder {
        View itemView;
        TextView tvName;

        public ViewHolder(View itemView) {
            this.tvName = itemView.findViewById(R.id.tv_name);
        }
    }


}
