/*
 * Gives each session its own VocabularyDao. The constructor clones the shared config from
 * DatabaseMaster's map, sets up an identity scope of the requested type on the clone, and
 * registers the DAO for Vocabulary.
 */
package com.solrazo.database;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class VocabularySession extends AbstractDaoSession {
	
	private DaoConfig vocabularyDaoConfig;

	private final VocabularyDao vocabularyDao;
	
	public VocabularySession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		super(db);

		// Cloned so that this session's identity scope is not shared with other sessions built
		// from the same map.
		vocabularyDaoConfig = daoConfigMap.get(VocabularyDao.class).clone();
		vocabularyDaoConfig.initIdentityScope(type);

		vocabularyDao = new VocabularyDao(vocabularyDaoConfig, this);
		
		registerDao(Vocabulary.class, vocabularyDao);
	}
	
	/**
	 * Empties only this session's cached entities; rows in the database stay as they are.
	 */
	public void clear() {
		vocabularyDaoConfig.clearIdentityScope();
	}

	public VocabularyDao getVocabularyDao() {
		return vocabularyDao;
	}
	
}
