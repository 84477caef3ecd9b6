/*
 * Abstract store contract for clearing events and listing pending or all events through BaseDao.
 */
package com.melnofen.android.core.analytics;

import java.util.List;

public abstract class EventStore extends BaseDao{

    public abstract void clear();

    public abstract List getPending();

    public abstract List getAll();

}
