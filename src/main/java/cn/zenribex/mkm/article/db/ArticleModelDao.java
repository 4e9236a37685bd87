/*
 * Maps ArticleModel objects to rows of the news table through greenDAO's AbstractDao, keyed by the
 * long articleId stored in article_id. The 26 Properties, ordinals 0 to 25, fix the column layout
 * every method shares: createTable declares columns in ordinal order, bindValues fills parameters
 * 1 to 26 as ordinal + 1, and readKey and both readEntity methods read cursor column offset +
 * ordinal. Strings map to nullable TEXT columns and ints to INTEGER NOT NULL. Adding or reordering
 * a field means changing Properties, the CREATE statement, both bindValues overloads and both
 * readEntity methods in step.
 */
package cn.zenribex.mkm.article.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import cn.zenribex.mkm.article.model.ArticleModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "news".
*/
public class ArticleModelDao extends AbstractDao<ArticleModel, Long> {

    /**
     * createTable and dropTable write this name literally into their SQL instead of using the
     * constant, so all three must stay the same.
     */
    public static final String TABLENAME = "news";

    /**
     * Properties of entity ArticleModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only property flagged as primary key; its ordinal 0 is why readKey reads cursor
         * column offset + 0.
         */
        public final static Property ArticleId = new Property(0, long.class, "articleId", true, "article_id");
        public final static Property ColumnId = new Property(1, int.class, "columnId", false, "column_id");
        /**
         * Ordinal 2 means column_name is bound as parameter 3 and read back from cursor column
         * offset + 2.
         */
        public final static Property ColumnName = new Property(2, String.class, "columnName", false, "column_name");
        public final static Property ArticleTitle = new Property(3, String.class, "articleTitle", false, "article_title");
        public final static Property ArticleAbstract = new Property(4, String.class, "articleAbstract", false, "article_abstract");
        public final static Property ArticleSource = new Property(5, String.class, "articleSource", false, "article_source");
        public final static Property ArticleSourceUrl = new Property(6, String.class, "articleSourceUrl", false, "article_source_url");
        public final static Property ArticleAuthor = new Property(7, String.class, "articleAuthor", false, "article_author");
        /**
         * Times are held as Java int, so stored values must fit in 32 bits; a larger INTEGER
         * written to the column by other means would not read back unchanged through getInt.
         */
        public final static Property ArticleAddTime = new Property(8, int.class, "articleAddTime", false, "article_add_time");
        /**
         * The date is kept as text beside the integer add time and can be null on its own,
         * independent of that time.
         */
        public final static Property ArticleAddDate = new Property(9, String.class, "articleAddDate", false, "article_add_date");
        public final static Property ArticleUpdateTime = new Property(10, int.class, "articleUpdateTime", false, "article_update_time");
        /**
         * Three separate nullable thumbnail columns, ordinals 11 to 13, each bound and read on its
         * own, so any one may be null while the others hold values.
         */
        public final static Property ArticleThumb1 = new Property(11, String.class, "articleThumb1", false, "article_thumb1");
        public final static Property ArticleThumb2 = new Property(12, String.class, "articleThumb2", false, "article_thumb2");
        public final static Property ArticleThumb3 = new Property(13, String.class, "articleThumb3", false, "article_thumb3");
        /**
         * The comment flag and the counters at ordinals 14 to 18 are primitive ints with NOT NULL
         * columns, so each is always bound and never read back as null.
         */
        public final static Property ArticleCommentAllow = new Property(14, int.class, "articleCommentAllow", false, "article_comment_allow");
        public final static Property ArticleCommentNum = new Property(15, int.class, "articleCommentNum", false, "article_comment_num");
        public final static Property ArticleShareNum = new Property(16, int.class, "articleShareNum", false, "article_share_num");
        public final static Property ArticleVisitNum = new Property(17, int.class, "articleVisitNum", false, "article_visit_num");
        public final static Property ArticleFavorNum = new Property(18, int.class, "articleFavorNum", false, "article_favor_num");
        public final static Property ArticleVideoImg = new Property(19, String.class, "articleVideoImg", false, "article_video_img");
        public final static Property ArticleVideoUrl = new Property(20, String.class, "articleVideoUrl", false, "article_video_url");
        /**
         * openTypeId and showTypeId are NOT NULL ints while openTypeVar between them is nullable
         * text, so only that middle value can read back as null.
         */
        public final static Property OpenTypeId = new Property(21, int.class, "openTypeId", false, "open_type_id");
        public final static Property OpenTypeVar = new Property(22, String.class, "openTypeVar", false, "open_type_var");
        public final static Property ShowTypeId = new Property(23, int.class, "showTypeId", false, "show_type_id");
        /**
         * isRecommend and isXiaoming are stored as plain INTEGER, not booleans, so any int value
         * round-trips unchanged.
         */
        public final static Property IsRecommend = new Property(24, int.class, "isRecommend", false, "is_recommend");
        /**
         * Ordinal 25 is the last column, matching parameter 26 in bindValues and cursor column
         * offset + 25 in readEntity.
         */
        public final static Property IsXiaoming = new Property(25, int.class, "isXiaoming", false, "is_xiaoming");
    }


    public ArticleModelDao(DaoConfig config) {
        super(config);
    }
    
    public ArticleModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true adds IF NOT EXISTS, so a second call on an existing news table is a
        // no-op; with false SQLite raises an error if the table is already there.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"news\" (" + //
                "\"article_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: articleId
                "\"column_id\" INTEGER NOT NULL ," + // 1: columnId
                "\"column_name\" TEXT," + // 2: columnName
                "\"article_title\" TEXT," + // 3: articleTitle
                "\"article_abstract\" TEXT," + // 4: articleAbstract
                "\"article_source\" TEXT," + // 5: articleSource
                "\"article_source_url\" TEXT," + // 6: articleSourceUrl
                "\"article_author\" TEXT," + // 7: articleAuthor
                "\"article_add_time\" INTEGER NOT NULL ," + // 8: articleAddTime
                "\"article_add_date\" TEXT," + // 9: articleAddDate
                "\"article_update_time\" INTEGER NOT NULL ," + // 10: articleUpdateTime
                "\"article_thumb1\" TEXT," + // 11: articleThumb1
                "\"article_thumb2\" TEXT," + // 12: articleThumb2
                "\"article_thumb3\" TEXT," + // 13: articleThumb3
                "\"article_comment_allow\" INTEGER NOT NULL ," + // 14: articleCommentAllow
                "\"article_comment_num\" INTEGER NOT NULL ," + // 15: articleCommentNum
                "\"article_share_num\" INTEGER NOT NULL ," + // 16: articleShareNum
                "\"article_visit_num\" INTEGER NOT NULL ," + // 17: articleVisitNum
                "\"article_favor_num\" INTEGER NOT NULL ," + // 18: articleFavorNum
                "\"article_video_img\" TEXT," + // 19: articleVideoImg
                "\"article_video_url\" TEXT," + // 20: articleVideoUrl
                "\"open_type_id\" INTEGER NOT NULL ," + // 21: openTypeId
                "\"open_type_var\" TEXT," + // 22: openTypeVar
                "\"show_type_id\" INTEGER NOT NULL ," + // 23: showTypeId
                "\"is_recommend\" INTEGER NOT NULL ," + // 24: isRecommend
                "\"is_xiaoming\" INTEGER NOT NULL );"); // 25: isXiaoming
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL fail; true turns
        // that case into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"news\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ArticleModel entity) {
        // clearBindings resets every parameter to NULL first, which is how null Strings are
        // stored: each String is bound only when non-null, so a null title leaves parameter 4
        // unbound and article_title is written as NULL, not a value kept from a prior entity.
        stmt.clearBindings();
        // Parameter 1 is the primary key, so the row is written under the entity's current
        // articleId.
        stmt.bindLong(1, entity.getArticleId());
        stmt.bindLong(2, entity.getColumnId());
 
        String columnName = entity.getColumnName();
        if (columnName != null) {
            stmt.bindString(3, columnName);
        }
 
        String articleTitle = entity.getArticleTitle();
        if (articleTitle != null) {
            stmt.bindString(4, articleTitle);
        }
 
        String articleAbstract = entity.getArticleAbstract();
        if (articleAbstract != null) {
            stmt.bindString(5, articleAbstract);
        }
 
        String articleSource = entity.getArticleSource();
        if (articleSource != null) {
            stmt.bindString(6, articleSource);
        }
 
        String articleSourceUrl = entity.getArticleSourceUrl();
        if (articleSourceUrl != null) {
            stmt.bindString(7, articleSourceUrl);
        }
 
        String articleAuthor = entity.getArticleAuthor();
        if (articleAuthor != null) {
            stmt.bindString(8, articleAuthor);
        }
        // bindLong widens each int to long, so every int value is stored without loss.
        stmt.bindLong(9, entity.getArticleAddTime());
 
        String articleAddDate = entity.getArticleAddDate();
        if (articleAddDate != null) {
            stmt.bindString(10, articleAddDate);
        }
        stmt.bindLong(11, entity.getArticleUpdateTime());
 
        String articleThumb1 = entity.getArticleThumb1();
        if (articleThumb1 != null) {
            stmt.bindString(12, articleThumb1);
        }
 
        String articleThumb2 = entity.getArticleThumb2();
        if (articleThumb2 != null) {
            stmt.bindString(13, articleThumb2);
        }
 
        String articleThumb3 = entity.getArticleThumb3();
        if (articleThumb3 != null) {
            stmt.bindString(14, articleThumb3);
        }
        // Parameters 15 to 19 carry the comment flag and the four counters, always bound because
        // their columns are NOT NULL.
        stmt.bindLong(15, entity.getArticleCommentAllow());
        stmt.bindLong(16, entity.getArticleCommentNum());
        stmt.bindLong(17, entity.getArticleShareNum());
        stmt.bindLong(18, entity.getArticleVisitNum());
        stmt.bindLong(19, entity.getArticleFavorNum());
 
        String articleVideoImg = entity.getArticleVideoImg();
        if (articleVideoImg != null) {
            stmt.bindString(20, articleVideoImg);
        }
 
        String articleVideoUrl = entity.getArticleVideoUrl();
        if (articleVideoUrl != null) {
            stmt.bindString(21, articleVideoUrl);
        }
        stmt.bindLong(22, entity.getOpenTypeId());
 
        String openTypeVar = entity.getOpenTypeVar();
        if (openTypeVar != null) {
            stmt.bindString(23, openTypeVar);
        }
        stmt.bindLong(24, entity.getShowTypeId());
        stmt.bindLong(25, entity.getIsRecommend());
        stmt.bindLong(26, entity.getIsXiaoming());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ArticleModel entity) {
        // Same mapping for a raw Android SQLiteStatement; the two overloads must bind the same
        // values at the same indexes, or rows differ depending on which statement type is used.
        stmt.clearBindings();
        // As in the other overload, index 1 gets articleId and index 26 gets isXiaoming, one more
        // than each field's ordinal.
        stmt.bindLong(1, entity.getArticleId());
        stmt.bindLong(2, entity.getColumnId());
 
        String columnName = entity.getColumnName();
        if (columnName != null) {
            stmt.bindString(3, columnName);
        }
 
        String articleTitle = entity.getArticleTitle();
        if (articleTitle != null) {
            stmt.bindString(4, articleTitle);
        }
 
        String articleAbstract = entity.getArticleAbstract();
        if (articleAbstract != null) {
            stmt.bindString(5, articleAbstract);
        }
 
        String articleSource = entity.getArticleSource();
        if (articleSource != null) {
            stmt.bindString(6, articleSource);
        }
 
        String articleSourceUrl = entity.getArticleSourceUrl();
        if (articleSourceUrl != null) {
            stmt.bindString(7, articleSourceUrl);
        }
 
        String articleAuthor = entity.getArticleAuthor();
        if (articleAuthor != null) {
            stmt.bindString(8, articleAuthor);
        }
        stmt.bindLong(9, entity.getArticleAddTime());
 
        String articleAddDate = entity.getArticleAddDate();
        if (articleAddDate != null) {
            stmt.bindString(10, articleAddDate);
        }
        stmt.bindLong(11, entity.getArticleUpdateTime());
 
        String articleThumb1 = entity.getArticleThumb1();
        if (articleThumb1 != null) {
            stmt.bindString(12, articleThumb1);
        }
 
        String articleThumb2 = entity.getArticleThumb2();
        if (articleThumb2 != null) {
            stmt.bindString(13, articleThumb2);
        }
 
        String articleThumb3 = entity.getArticleThumb3();
        if (articleThumb3 != null) {
            stmt.bindString(14, articleThumb3);
        }
        stmt.bindLong(15, entity.getArticleCommentAllow());
        stmt.bindLong(16, entity.getArticleCommentNum());
        stmt.bindLong(17, entity.getArticleShareNum());
        stmt.bindLong(18, entity.getArticleVisitNum());
        stmt.bindLong(19, entity.getArticleFavorNum());
 
        String articleVideoImg = entity.getArticleVideoImg();
        if (articleVideoImg != null) {
            stmt.bindString(20, articleVideoImg);
        }
 
        String articleVideoUrl = entity.getArticleVideoUrl();
        if (articleVideoUrl != null) {
            stmt.bindString(21, articleVideoUrl);
        }
        stmt.bindLong(22, entity.getOpenTypeId());
 
        String openTypeVar = entity.getOpenTypeVar();
        if (openTypeVar != null) {
            stmt.bindString(23, openTypeVar);
        }
        stmt.bindLong(24, entity.getShowTypeId());
        stmt.bindLong(25, entity.getIsRecommend());
        stmt.bindLong(26, entity.getIsXiaoming());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key straight from the first column of this entity's block, without building an
        // entity.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ArticleModel readEntity(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor, so with offset 0 the title
        // comes from column 3 and with offset 10 from column 13; the isNull checks turn NULL TEXT
        // columns back into null Strings instead of calling getString on them.
        ArticleModel entity = new ArticleModel( //
            cursor.getLong(offset + 0), // articleId
            cursor.getInt(offset + 1), // columnId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // columnName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // articleTitle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // articleAbstract
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // articleSource
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // articleSourceUrl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // articleAuthor
            cursor.getInt(offset + 8), // articleAddTime
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // articleAddDate
            cursor.getInt(offset + 10), // articleUpdateTime
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // articleThumb1
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // articleThumb2
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // articleThumb3
            cursor.getInt(offset + 14), // articleCommentAllow
            cursor.getInt(offset + 15), // articleCommentNum
            cursor.getInt(offset + 16), // articleShareNum
            cursor.getInt(offset + 17), // articleVisitNum
            cursor.getInt(offset + 18), // articleFavorNum
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // articleVideoImg
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // articleVideoUrl
            cursor.getInt(offset + 21), // openTypeId
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // openTypeVar
            cursor.getInt(offset + 23), // showTypeId
            cursor.getInt(offset + 24), // isRecommend
            cursor.getInt(offset + 25) // isXiaoming
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ArticleModel entity, int offset) {
        // Overwrites all 26 fields of an existing entity with the same positions as the
        // constructor-based readEntity, so no field keeps its earlier value.
        entity.setArticleId(cursor.getLong(offset + 0));
        entity.setColumnId(cursor.getInt(offset + 1));
        // Nullable columns use the same isNull guard, so a NULL column_name sets the field to
        // null.
        entity.setColumnName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setArticleTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setArticleAbstract(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setArticleSource(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setArticleSourceUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setArticleAuthor(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        // Int columns use getInt directly because their NOT NULL constraint means a value is
        // always stored.
        entity.setArticleAddTime(cursor.getInt(offset + 8));
        entity.setArticleAddDate(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setArticleUpdateTime(cursor.getInt(offset + 10));
        entity.setArticleThumb1(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setArticleThumb2(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setArticleThumb3(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setArticleCommentAllow(cursor.getInt(offset + 14));
        entity.setArticleCommentNum(cursor.getInt(offset + 15));
        entity.setArticleShareNum(cursor.getInt(offset + 16));
        entity.setArticleVisitNum(cursor.getInt(offset + 17));
        entity.setArticleFavorNum(cursor.getInt(offset + 18));
        entity.setArticleVideoImg(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setArticleVideoUrl(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setOpenTypeId(cursor.getInt(offset + 21));
        entity.setOpenTypeVar(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setShowTypeId(cursor.getInt(offset + 23));
        entity.setIsRecommend(cursor.getInt(offset + 24));
        entity.setIsXiaoming(cursor.getInt(offset + 25));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ArticleModel entity, long rowId) {
        // article_id is an INTEGER PRIMARY KEY, which SQLite treats as the rowid, so the rowId
        // returned by the insert equals the stored article_id; for example, inserting an article
        // with id 42 returns rowId 42, and writing it back keeps the entity's key in step with its
        // row.
        entity.setArticleId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ArticleModel entity) {
        // Returns articleId boxed as a Long; a null entity gives a null key rather than a
        // NullPointerException.
        if(entity != null) {
            return entity.getArticleId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ArticleModel entity) {
        // Always throws: the key is a primitive long, so every entity has one and there is no
        // missing-key case to check.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
