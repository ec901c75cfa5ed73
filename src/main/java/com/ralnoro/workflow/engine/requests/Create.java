package com.ralnoro.workflow.engine.requests;

import com.ralnoro.svcs.labeledentity.client.LabeledEntity;
import com.ralnoro.workflow.engine.FailedRequestException;
import com.ralnoro.workflow.engine.LabelPathToIdMapper;
import com.ralnoro.workflow.engine.mediation.Process;
import com.ralnoro.workflow.engine.mediation.ProcessMediationObject;
import com.ralnoro.workflow.engine.mediation.xml.OperandBuilder;
import com.ralnoro.workflow.engine.mediation.xml.PolicyBuilder;
import com.ralnoro.workflow.engine.mediation.xml.ProcessMediationObjectConstructionException;
import com.ralnoro.workflow.engine.mediation.xml.StatusBuilder;
import com.ralnoro.workflow.util.UniqueId;

import java.net.HttpURLConnection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.jdom.Element;

/**  
 *    Workflow request object for creating workflow engine objects. 
 */

public class Create extends WorkflowRequest {

   ////////////////////////////////
    //
    // constants and static members

    private static final long serialVersionUID = 6319381687712050399L;
    
    protected com.ralnoro.workflow.engine.mediation.xml.ProcessBuilder processBuilder;
    protected OperandBuilder operandBuilder;
    protected StatusBuilder statusBuilder;
    protected PolicyBuilder policyBuilder;
    
    public static final String OBJECTS_PARM_NAME = "objects";

    ///////////////////
    //
    // public methods

    public void setObjects( Set objects ) {
        setParameter( OBJECTS_PARM_NAME, objects );
    }

    public Set getObjects() {
        return (Set)(getParameter( OBJECTS_PARM_NAME, Set.class));
    }
    
    //
    // Set a set of objects from a XML node in the request message.
    //
    
    public Set setObjects( LabelPathToIdMapper mapper, Element objectsEl ) 
    throws FailedRequestException {
        // The objects are collected into a fresh set and stored only after every child has been
        // built. If any child fails, the exception leaves the previously stored objects parameter
        // as it was.
        Set objects = new HashSet();
        List children = objectsEl.getChildren();
        Iterator i = children.iterator();
        while( i.hasNext() ) {
            // Each child element's name selects the builder. The child order only matters for
            // which failure is reported first.
            Element child = (Element)(i.next());
            String name = child.getName();
            ProcessMediationObject object = null;
            try {
                object = createObject( name, child, mapper );
            }
            
            //
            // this is a case of the caller providing bad state info. report it
            // back to them.
            //
            
            catch( ProcessMediationObjectConstructionException e ) {
                // Construction errors go back to the caller as HTTP 404, with the builder's
                // exception attached as the cause.
                throw new FailedRequestException( 
                    HttpURLConnection.HTTP_NOT_FOUND, 
                    "could not construct '" + name + "': ", 
                    e
                );
            }
            if( null != object ) {
                objects.add( object );
            }
            
            //
            // if we couldn't construct any one object, we'll skip
            // the creation of the whole set.
            //
            
            else {
                // A null from createObject means the element name was not process, policy, operand
                // or status. The whole request fails rather than skipping that element.
                throw new FailedRequestException( 
                    HttpURLConnection.HTTP_NOT_FOUND, 
                    "could not construct '" + name + "'" 
                );
            }
        }
        
        setObjects( objects );
        return objects;
    }

    //
    // set the version on every process among the objects.
    //

    public void setVersion( String version ) {
        // Only Process members are changed. Policies, operands and statuses in the set keep
        // whatever version they had.
        Set objects = getObjects();
        Iterator i = objects.iterator();
        while( i.hasNext() ) {
            Object o = i.next();
            if( o instanceof Process ) {
                Process p = (Process)o;
                p.setVersion( version );
            }
        }
    }
    
    //
    // find the label of the root process, i.e. the process without a parent.
    
    public String getRootLabel() {
        // Returns the label of the first parentless process the set's iterator yields, or null if
        // there is none. If several processes lack a parent, the set's iteration order decides
        // which label is returned.
        String rootLabel = null;
        Set objects = getObjects();
        Iterator i = objects.iterator();
        while( i.hasNext() ) {
            Object o = i.next();
            if( o instanceof Process ) {
                Process p = (Process)o;
                if( null == p.getParent() ) {
                    rootLabel = p.getLabel();
                    break;
                }
            }
        }
        return rootLabel;
    }
    
    //
    // create a particular objects from an XML node.
    
    private ProcessMediationObject createObject( 
        String type, 
        Element element, 
        LabelPathToIdMapper mapper
    )
    throws ProcessMediationObjectConstructionException {
    
        //
        // allocate a builder to create the object with. set the mapper so
        // we have context for mapping label paths, and the default id.
        //

        if( type.equals( "process" )) {
            com.ralnoro.workflow.engine.mediation.xml.ProcessBuilder builder = 
                new com.ralnoro.workflow.engine.mediation.xml.ProcessBuilder();
            builder.setMapper( mapper );
            // Every built object gets a newly generated id as its default, so two elements never
            // share a default id.
            builder.setDefaultId( UniqueId.getId() );
            return builder.build( element );
        }
        
        if( type.equals( "policy" )) {
            PolicyBuilder builder = new PolicyBuilder();
            builder.setMapper( mapper );
            builder.setDefaultId( UniqueId.getId() );
            return builder.build( element );
        }
        
        if( type.equals( "operand" )) {
            OperandBuilder builder = new OperandBuilder();
            builder.setMapper( mapper );
            builder.setDefaultId( UniqueId.getId() );
            return builder.build( element );
        }
        
        if( type.equals( "status" )) {
            StatusBuilder builder = new StatusBuilder();
            builder.setMapper( mapper );
            builder.setDefaultId( UniqueId.getId() );
            return builder.build( element );
        }
        
        // Unknown element names are not an error here. The caller turns this null into a failed
        // request.
        return null;
    }
    
    /**
     * Set the labeled entity id for name and description of those
     * process mediation objects created
     * 
     * @param labelEntityMap key is the unique id of the UUID and the value is 
     * the labeled entity object.
     */
    public void setLabeledEntityIds(Map<String, LabeledEntity> labelEntityMap) {
    	// This assigns the raw Set to a typed variable without a check. A member that is not a
    	// ProcessMediationObject only fails, with ClassCastException, when the loop reaches it.
    	Set<ProcessMediationObject> pmos = getObjects();
    	for (ProcessMediationObject pmo : pmos) {
    		// get the name 
    		String key = pmo.getAttribute("_SAS_WF_UUID_:name");
    		// A null map, or a missing or empty name attribute, skips the lookup. A key the map
    		// lacks also leaves the name id unset.
    		if (null != labelEntityMap && null != key && key.length() > 0) {
    			LabeledEntity le = labelEntityMap.get(key);
    			if (null != le)
    				pmo.setLabeledEntityIdForName(le.getId());
    		}
    		
    		// now get description
    		key = pmo.getAttribute("_SAS_WF_UUID_:description");
    		// The description lookup is independent of the name lookup, so either id can be set
    		// without the other.
    		if (null != labelEntityMap && null != key && key.length() > 0) {
    			LabeledEntity le = labelEntityMap.get(key);
    			if (null != le)
    				pmo.setLabeledEntityIdForDescription(le.getId());
    		}
    	}
    }
}
