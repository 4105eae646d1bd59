package com.solrazo.database;

import android.content.Context;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DatabaseMaster extends AbstractDaoMaster {
	/** The vocabulary database, shared by the translation dialog and the word list. */
	public static final String DATABASE_NAME = "vocabulary.db";

	/** Creates all tables in the database. */
	public static void createAllTables(Database db, boolean ifNotExists) {
		VocabularyDao.createTable(db, ifNotExists);
    }
    
    /** Drops all tables in the database. */
    public static void dropAllTables(Database db, boolean ifExists) {
        VocabularyDao.dropTable(db, ifExists);
    }
    
    /** 
     * OpenHelper: Creates all tables on creation, does not drop existing tables on upgrade.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
    	public OpenHelper(Context context, String name) {
    		// Schema version 1 here must match the version given in the DatabaseMaster
    		// constructor.
    		super(context, name, 1);
    	}

    	@Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version 1");
            // The table is created without IF NOT EXISTS, because this runs on an empty database.
            createAllTables(db, false);
        }
    }
    
    /**
     * WARNING: Drops all tables on upgrade!
     * Creates all tables on creation, drops existing tables on upgrade.
     */
    public static class DevOpenHelper extends OpenHelper {
    	public DevOpenHelper(Context context, String name) {
    		super(context, name);
    	}

    	@Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // All stored vocabulary rows are lost. Dropping must come before onCreate, or CREATE
            // TABLE fails on the existing table.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DatabaseMaster(Database db) {
        super(db, 1);
        // A DAO must be registered here for newSession to find its config in daoConfigMap.
        registerDaoClass(VocabularyDao.class);
    }

    /** A session on the named database, whose tables are created on first use. */
    public static VocabularySession newDevSession(Context context, String name) {
        return new DatabaseMaster(new DevOpenHelper(context, name).getWritableDb()).newSession();
    }

    public VocabularySession newSession() {
        // With a session identity scope, loading the same id twice in one session returns the same
        // cached object.
        return new VocabularySession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public VocabularySession newSession(IdentityScopeType type) {
        return new VocabularySession(db, type, daoConfigMap);
    }

}
