/*
 * Writes and reads a map of String keys to ProcessMediationObject values as an int count followed
 * by key and value object pairs. readPMOMap must read a stream laid out exactly as writePMOMap
 * writes it.
 */
package com.ralnoro.workflow.util;

import com.ralnoro.workflow.engine.mediation.ProcessMediationObject;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SerializationUtil
{
    
    public static Map<String, ProcessMediationObject> readPMOMap( ObjectInputStream inStrm )
        throws IOException, ClassNotFoundException
    {
        // LinkedHashMap keeps the entries in stream order.
        Map<String, ProcessMediationObject> map =
            new LinkedHashMap<String, ProcessMediationObject>();

        // The count read here drives the loop, and a count of zero or below gives an empty map.
        int nElements = inStrm.readInt();

        for ( int idx = 0; idx < nElements; ++idx )
        {
            String key = (String) inStrm.readObject();
            ProcessMediationObject pmo = (ProcessMediationObject) inStrm.readObject();
            map.put( key, pmo );
        }

        return map;
    }


    
    public static void writePMOMap( ObjectOutputStream outStrm,
                                    Map<String, ProcessMediationObject> map )
        throws IOException
    {
        // The count must match the number of pairs that follow, so the map must not change while
        // it is written.
        outStrm.writeInt( map.size() );

        Iterator<String> it = map.keySet().iterator();

        while ( it.hasNext() )
        {
            String key = it.next();
            ProcessMediationObject pmo = map.get( key );
            outStrm.writeObject( key );
            outStrm.writeObject( pmo );
        }
    }

}
