package com.adventnet.swissql.event;

import java.util.HashMap;

/**
 * One migration event: its values are kept in the map under the keys entitytype, entityname,
 * status, data, message and filename.
 */
public class MigrationEvent
{
    /**
     * Kept as passed, not copied; later changes to the map show through the getters.
     */
    private HashMap param;

    public MigrationEvent(HashMap param)
    {
        this.param = param;
    }

    /**
     * A missing key gives null; a non-String value makes these casts throw ClassCastException.
     */
    public String getType()
    {
        return (String)param.get("entitytype");
    }

    public String getName()
    {
        return (String)param.get("entityname");
    }

    public String getStatus()
    {
        return (String)param.get("status");
    }

    public Object getDescribeObject()
    {
        return param.get("data");
    }

    public String getExceptionString()
    {
        return (String)param.get("message");
    }

    public Object getFileCount()
    {
        return param.get("filename");
    }
}
