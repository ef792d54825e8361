/*
 * Holds one DAO per entity type over a single database, each built from its own copy of the
 * master's DaoConfig. All the DAOs share the identity-scope type chosen when the session is
 * created. The constructor clones and initialises every config first, then builds the DAOs from
 * them, then registers each DAO under its entity class. That order matters: a DAO built before its
 * config has a scope would have no cache. clear() empties all five caches at once.
 */
package com.lorrotro.ch.book.zreader.dao;

import com.lorrotro.ch.book.model.PushMsgModel;
import com.lorrotro.ch.book.zreader.bean.BookContentBean;
import com.lorrotro.ch.book.zreader.bean.BookInfoBean;
import com.lorrotro.ch.book.zreader.bean.BookShelfBean;
import com.lorrotro.ch.book.zreader.bean.ChapterListBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session over the book database: one DAO per entity, sharing the session's identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * These are session-local clones; clearing their scopes never touches the master's configs or
     * other sessions.
     */
    private final DaoConfig bookShelfBeanDaoConfig;
    private final DaoConfig bookInfoBeanDaoConfig;
    private final DaoConfig chapterListBeanDaoConfig;
    private final DaoConfig bookContentBeanDaoConfig;
    private final DaoConfig pushMsgModelDaoConfig;

    private final BookShelfBeanDao bookShelfBeanDao;
    private final BookInfoBeanDao bookInfoBeanDao;
    private final ChapterListBeanDao chapterListBeanDao;
    private final BookContentBeanDao bookContentBeanDao;
    private final PushMsgModelDao pushMsgModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning gives this session its own identity scope; sharing the master's config would mix
        // cached entities between sessions.
        bookShelfBeanDaoConfig = daoConfigMap.get(BookShelfBeanDao.class).clone();
        // With IdentityScopeType.Session, this sets up a per-key cache of loaded entities; with
        // None, no cache is kept.
        bookShelfBeanDaoConfig.initIdentityScope(type);

        bookInfoBeanDaoConfig = daoConfigMap.get(BookInfoBeanDao.class).clone();
        bookInfoBeanDaoConfig.initIdentityScope(type);

        chapterListBeanDaoConfig = daoConfigMap.get(ChapterListBeanDao.class).clone();
        chapterListBeanDaoConfig.initIdentityScope(type);

        bookContentBeanDaoConfig = daoConfigMap.get(BookContentBeanDao.class).clone();
        bookContentBeanDaoConfig.initIdentityScope(type);

        pushMsgModelDaoConfig = daoConfigMap.get(PushMsgModelDao.class).clone();
        pushMsgModelDaoConfig.initIdentityScope(type);

        // The DAOs receive the session so they can reach it, and are built only after their
        // configs have scopes.
        bookShelfBeanDao = new BookShelfBeanDao(bookShelfBeanDaoConfig, this);
        bookInfoBeanDao = new BookInfoBeanDao(bookInfoBeanDaoConfig, this);
        chapterListBeanDao = new ChapterListBeanDao(chapterListBeanDaoConfig, this);
        bookContentBeanDao = new BookContentBeanDao(bookContentBeanDaoConfig, this);
        pushMsgModelDao = new PushMsgModelDao(pushMsgModelDaoConfig, this);

        // Registration lets the session's generic insert, load and delete find the right DAO from
        // an entity's class.
        registerDao(BookShelfBean.class, bookShelfBeanDao);
        registerDao(BookInfoBean.class, bookInfoBeanDao);
        registerDao(ChapterListBean.class, chapterListBeanDao);
        registerDao(BookContentBean.class, bookContentBeanDao);
        registerDao(PushMsgModel.class, pushMsgModelDao);
    }

    /**
     * After clearing, loads re-read from the database; objects obtained earlier are no longer the
     * shared cached instances.
     */
    public void clear() {
        bookShelfBeanDaoConfig.clearIdentityScope();
        bookInfoBeanDaoConfig.clearIdentityScope();
        chapterListBeanDaoConfig.clearIdentityScope();
        bookContentBeanDaoConfig.clearIdentityScope();
        pushMsgModelDaoConfig.clearIdentityScope();
    }

    public BookShelfBeanDao getBookShelfBeanDao() {
        return bookShelfBeanDao;
    }

    public BookInfoBeanDao getBookInfoBeanDao() {
        return bookInfoBeanDao;
    }

    public ChapterListBeanDao getChapterListBeanDao() {
        return chapterListBeanDao;
    }

    public BookContentBeanDao getBookContentBeanDao() {
        return bookContentBeanDao;
    }

    public PushMsgModelDao getPushMsgModelDao() {
        return pushMsgModelDao;
    }
}
