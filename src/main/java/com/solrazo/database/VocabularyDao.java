/*
 * Maps Vocabulary objects to rows of the VOCABULARY table for greenDAO. createTable and dropTable
 * manage the schema, the two bindValues methods write an entity into statement parameters 1 to 12,
 * and readKey and the two readEntity methods read cursor columns back from a given offset. All of
 * them share one column order: the Properties ordinals, the CREATE TABLE list, bind index (ordinal
 * + 1) and cursor index (offset + ordinal). Adding or reordering a column means changing every one
 * of these places.
 */
package com.solrazo.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class VocabularyDao extends AbstractDao<Vocabulary, Long> {
	/** Read by greenDAO's DaoConfig. */
	public static final String TABLENAME = "VOCABULARY";

	public static class Properties {
		public final static Property Id, Word, EnUsPron, EnUsMp3, EnUkPron, EnUkMp3, Mean, Examples, Img,
				Stars, Note, Favorite;

		// Property descriptors for every column; greenDAO's DaoConfig reads them from these fields
		static {
			// Only Id is flagged as the primary key, and it maps to the column _id rather than an
			// upper-case name.
			Id = new Property(0, Long.class, "id", true, "_id");
			Word = new Property(1, String.class, "word", false, "WORD");
			EnUsPron = new Property(2, String.class, "en_us_pron", false, "EN_US_PRON");
			EnUsMp3 = new Property(3, String.class, "en_us_mp3", false, "EN_US_MP3");
			EnUkPron = new Property(4, String.class, "en_uk_pron", false, "EN_UK_PRON");
			EnUkMp3 = new Property(5, String.class, "en_uk_mp3", false, "EN_UK_MP3");
			Mean = new Property(6, String.class, "mean", false, "MEAN");
			Examples = new Property(7, String.class, "examples", false, "EXAMPLES");
			Img = new Property(8, String.class, "img", false, "IMG");
			// Stars and Favorite use primitive types to match their NOT NULL columns.
			Stars = new Property(9, int.class, "stars", false, "STARS");
			Note = new Property(10, String.class, "note", false, "NOTE");
			Favorite = new Property(11, boolean.class, "favorite", false, "FAVORITE");
		}
	};


	/**
	 * VocabularySession builds this with its own cloned config, so the identity scope belongs to
	 * that session.
	 */
	public VocabularyDao(DaoConfig vocabularyDaoConfig, VocabularySession vocabularySession) {
		super(vocabularyDaoConfig, vocabularySession);
	}

	/** Creates the underlying database table. */
	public static void createTable(Database db, boolean ifNotExists) {
		// If ifNotExists is false, the statement fails when the table already exists.
		// DatabaseMaster's OpenHelper.onCreate passes false, while true gives CREATE TABLE IF NOT
		// EXISTS "VOCABULARY" (...).
		String constraint = ifNotExists ? "IF NOT EXISTS " : "";
		// Declaring _id as INTEGER PRIMARY KEY makes it an alias of SQLite's row id, so an insert
		// that leaves the id unbound lets SQLite choose one.
		db.execSQL("CREATE TABLE " + constraint + "\"VOCABULARY\" (" + "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
				"\"WORD\" TEXT," + // 1: word
				"\"EN_US_PRON\" TEXT," + // 2: enUsPron
				"\"EN_US_MP3\" TEXT," + // 3: enUsMp3
				"\"EN_UK_PRON\" TEXT," + // 4: enUkPron
				"\"EN_UK_MP3\" TEXT," + // 5: enUkMp3
				"\"MEAN\" TEXT," + // 6: mean
				"\"EXAMPLES\" TEXT," + // 7: examples
				"\"IMG\" TEXT," + // 8: img
				"\"STARS\" INTEGER NOT NULL ," + // 9: stars
				"\"NOTE\" TEXT," + // 10: note
				"\"FAVORITE\" INTEGER NOT NULL );"); // 11: favorite
	}

	/** Drops the underlying database table. */
	public static void dropTable(Database db, boolean ifExists) {
		// If ifExists is true, this gives DROP TABLE IF EXISTS "VOCABULARY", which DevOpenHelper
		// uses so that an upgrade still runs when the table is missing.
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VOCABULARY\"";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	public final void bindValues(SQLiteStatement stmt, Vocabulary entity) {
		// Bindings are cleared first so that any parameter skipped below for a null field is NULL,
		// not a value bound earlier on the same statement.
		stmt.clearBindings();

		Long id = entity.getId();
		// A null id leaves parameter 1 as NULL, so on insert SQLite assigns the next row id.
		if (id != null) {
			stmt.bindLong(1, id);
		}

		String word = entity.getWord();
		if (word != null) {
			stmt.bindString(2, word);
		}

		String enUsPron = entity.getEnUsPron();
		if (enUsPron != null) {
			stmt.bindString(3, enUsPron);
		}

		String enUsMp3 = entity.getEnUsMp3();
		if (enUsMp3 != null) {
			stmt.bindString(4, enUsMp3);
		}

		String enUkPron = entity.getEnUkPron();
		if (enUkPron != null) {
			stmt.bindString(5, enUkPron);
		}

		String enUkMp3 = entity.getEnUkMp3();
		if (enUkMp3 != null) {
			stmt.bindString(6, enUkMp3);
		}

		String mean = entity.getMean();
		if (mean != null) {
			stmt.bindString(7, mean);
		}

		String examples = entity.getExamples();
		if (examples != null) {
			stmt.bindString(8, examples);
		}

		String img = entity.getImg();
		if (img != null) {
			stmt.bindString(9, img);
		}
		// Stars is a primitive and is always bound; index 10 is its ordinal 9 plus one.
		stmt.bindLong(10, entity.getStars());

		String note = entity.getNote();
		if (note != null) {
			stmt.bindString(11, note);
		}
		// Favorite is written as 1 or 0, which readEntity turns back into a boolean with != 0.
		stmt.bindLong(12, entity.isFavorite() ? 1L : 0L);
	}

	/** @inheritdoc */
	@Override
	public final void bindValues(DatabaseStatement stmt, Vocabulary entity) {
		// Binds the same values as the SQLiteStatement version above, through greenDAO's database
		// abstraction, so the two methods must change together.
		stmt.clearBindings();

		Long id = entity.getId();
		if (id != null) {
			stmt.bindLong(1, id);
		}

		String word = entity.getWord();
		if (word != null) {
			stmt.bindString(2, word);
		}

		String enUsPron = entity.getEnUsPron();
		if (enUsPron != null) {
			stmt.bindString(3, enUsPron);
		}

		String enUsMp3 = entity.getEnUsMp3();
		if (enUsMp3 != null) {
			stmt.bindString(4, enUsMp3);
		}

		String enUkPron = entity.getEnUkPron();
		if (enUkPron != null) {
			stmt.bindString(5, enUkPron);
		}

		String enUkMp3 = entity.getEnUkMp3();
		if (enUkMp3 != null) {
			stmt.bindString(6, enUkMp3);
		}

		String mean = entity.getMean();
		if (mean != null) {
			stmt.bindString(7, mean);
		}

		String examples = entity.getExamples();
		if (examples != null) {
			stmt.bindString(8, examples);
		}

		String img = entity.getImg();
		if (img != null) {
			stmt.bindString(9, img);
		}
		stmt.bindLong(10, entity.getStars());

		String note = entity.getNote();
		if (note != null) {
			stmt.bindString(11, note);
		}
		stmt.bindLong(12, entity.isFavorite() ? 1L : 0L);
	}

	/** @inheritdoc */
	@Override
	public Long readKey(Cursor cursor, int offset) {
		// Reads only the key column at offset (offset 0 for a plain query), and returns null
		// rather than 0 when the column is NULL.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}

	/** @inheritdoc */
	@Override
	public Vocabulary readEntity(Cursor cursor, int offset) {
		// Each column is read at offset plus its ordinal, so with offset 3 the word comes from
		// cursor column 4, and NULL text columns become null.
		Vocabulary entity = new Vocabulary(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // word
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // enUsPron
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // enUsMp3
				cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // enUkPron
				cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // enUkMp3
				cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // mean
				cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // examples
				cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // img
				cursor.getInt(offset + 9), // stars
				cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // note
				cursor.getShort(offset + 11) != 0);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, Vocabulary entity, int offset) {
		// Refills an existing object rather than creating one, in the same column order as the
		// constructor-based version above.
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setWord(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setEnUsPron(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setEnUsMp3(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setEnUkPron(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setEnUkMp3(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
		entity.setMean(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
		entity.setExamples(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
		entity.setImg(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
		// Stars and favorite are read without a NULL check because their columns are NOT NULL.
		entity.setStars(cursor.getInt(offset + 9));
		entity.setNote(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
		entity.setFavorite(cursor.getShort(offset + 11) != 0);
	}

	/** @inheritdoc */
	@Override
	public Long getKey(Vocabulary entity) {
		// A null entity yields a null key rather than an exception.
		if (entity != null) {
			return entity.getId();
		}
		else {
			return null;
		}
	}

	/** @inheritdoc */
	@Override
	public boolean hasKey(Vocabulary entity) {
		// Expects a non-null entity. The result is true once an id has been set, whether it was
		// set by the caller or by updateKeyAfterInsert.
		return entity.getId() != null;
	}

	/** @inheritdoc */
	@Override
	protected final boolean isEntityUpdateable() {
		// Declares that a Vocabulary's fields can change after it is created, which the setters
		// and the in-place readEntity rely on.
		return true;
	}

	/** @inheritdoc */
	@Override
	public final Long updateKeyAfterInsert(Vocabulary entity, long rowId) {
		// After an insert, the new row id becomes the entity's id, so hasKey is then true for it;
		// for example, the first row inserted into an empty table usually gets id 1.
		entity.setId(rowId);
		return rowId;
	}
}
