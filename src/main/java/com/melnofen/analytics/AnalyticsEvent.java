/*
 * Holds one analytics record: its session id, event key, timestamp, sequence number, optional
 * property map and a numeric type code. EventFactory builds these records and serializes them to
 * text. The database id is separate state, set only through setDatabaseId after construction. It
 * takes no part in equality or hashing, so two records that differ only in that id compare equal.
 */
package com.melnofen.analytics;

import com.melnofen.util.PropertyMap;

public class AnalyticsEvent
{
    /**
     * Stays 0 until setDatabaseId is called, because the constructor does not take it; toString
     * shows it, but equals and hashCode ignore it.
     */
    private long _databaseId;
	private String _sessionId;
	private String _key;
    private long _eventTime;
    private int _sequenceNumber;
    private PropertyMap _metadata;
	/**
	 * EventFactory sets this code: 0 for ordinary events, 3 for session start and 4 for session
	 * end.
	 */
	private int _eventType;

	public AnalyticsEvent(String sessionId, String key, long eventTime, int sequenceNumber, PropertyMap metadata, int eventType)
	{
		_sessionId = sessionId;
		_key = key;
		_eventTime = eventTime;
		_sequenceNumber = sequenceNumber;
		_metadata = metadata;
		_eventType = eventType;
	}

	public String getSessionId()
	{
		return _sessionId;
	}

	public String getKey()
	{
		return _key;
	}

	public long getEventTime()
	{
		return _eventTime;
	}

	public int getSequenceNumber()
	{
		return _sequenceNumber;
	}

	/**
	 * EventFactory calls this to attach metadata after it builds a plain event. Changing metadata
	 * alters this object's equals and hashCode results.
	 */
	public void setMetadata(PropertyMap metadata)
	{
		_metadata = metadata;
	}

	public PropertyMap getMetadata()
	{
		return _metadata;
	}

	public int getEventType()
	{
		return _eventType;
	}

    public long getDatabaseId()
    {
        return _databaseId;
    }

    public void setDatabaseId(long databaseId)
    {
        _databaseId = databaseId;
    }

    /**
     * Compares the primitive fields first, then key, metadata and session id with null-safe
     * checks, where two nulls count as equal.
     */
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (!(o instanceof AnalyticsEvent))
        {
            return false;
        }

        AnalyticsEvent analyticsEvent = (AnalyticsEvent) o;

        if (_eventTime != analyticsEvent._eventTime)
        {
            return false;
        }
        if (_eventType != analyticsEvent._eventType)
        {
            return false;
        }
        if (_sequenceNumber != analyticsEvent._sequenceNumber)
        {
            return false;
        }
        if (_key != null ? !_key.equals(analyticsEvent._key) : analyticsEvent._key != null)
        {
            return false;
        }
        if (_metadata != null ? !_metadata.equals(analyticsEvent._metadata) : analyticsEvent._metadata != null)
        {
            return false;
        }
        if (_sessionId != null ? !_sessionId.equals(analyticsEvent._sessionId) : analyticsEvent._sessionId != null)
        {
            return false;
        }

        return true;
    }

    public int hashCode()
    {
        int result;
        result = (_sessionId != null ? _sessionId.hashCode() : 0);
        result = 31 * result + (_key != null ? _key.hashCode() : 0);
        // Folds the 64-bit time into 32 bits by XORing its high and low halves. For example,
        // 4294967301 has high half 1 and low half 5, so it contributes 1 ^ 5 = 4.
        result = 31 * result + (int) (_eventTime ^ (_eventTime >>> 32));
        result = 31 * result + _sequenceNumber;
        result = 31 * result + (_metadata != null ? _metadata.hashCode() : 0);
        result = 31 * result + _eventType;
        return result;
    }

    public String toString()
    {
        final StringBuffer sb = new StringBuffer();
        sb.append("AnalyticsEvent");
        sb.append("{_databaseId=").append(_databaseId);
        sb.append(", _sessionId='").append(_sessionId).append('\'');
        sb.append(", _key='").append(_key).append('\'');
        sb.append(", _eventTime=").append(_eventTime);
        sb.append(", _sequenceNumber=").append(_sequenceNumber);
        sb.append(", _metadata=").append(_metadata);
        sb.append(", _eventType=").append(_eventType);
        sb.append('}');
        return sb.toString();
    }
}
