package com.garnebex.speedcubingtimer;

import java.io.Serializable;

/**
 * This class represents the Session entity in the app.
 */
public class Session implements Serializable
{
    /**
     * All fields start at 0 or null until set. Serialization writes id, date and name.
     */
    public Session()
    {
    }

    public long getDate()
    {
        return( date);
    }

    public void setDate( long d)
    {
        this.date = d;
    }

    public String getName()
    {
        return( name);
    }

    public void setName( String n)
    {
        name = n;
    }

    public long getId()
    {
        return( id);
    }

    public void setId( long i)
    {
        this.id = i;
    }

    // Session ID
    private long id;

    // Session date and time
    private long date;

    // Session name
    private String name;
}
