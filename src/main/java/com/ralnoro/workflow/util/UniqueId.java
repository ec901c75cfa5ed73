/*
 * Returns a new random type-4 UUID string each call, 36 characters long.
 */
package com.ralnoro.workflow.util;

import java.util.UUID;

public final class UniqueId
{

    
    private UniqueId()
    {
        
    }

    
    public static String getId()
    {
        return UUID.randomUUID().toString();
    }
}
