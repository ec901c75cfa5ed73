package com.ralnoro.workflow.engine.mediation;

import com.ralnoro.workflow.util.UniqueId;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

/**
 * Name: Status.java<br/>
 * <p> 
 * Purpose: Represents a particular status (state) a Process can have.<br/>
 * 
 * <p/>
 */
public class Status extends ProcessAssociatedObject implements Serializable
{
    private static final long serialVersionUID = -1780928904485250665L;

    protected ACL acl = new ACL();
    
    /**
     * Constructor for a status with a generated unique ID.
     */
    public Status()
    {
        id = UniqueId.getId();
    }
    
    public Status(String id)
    {
        this.id = id;
    }
    
    /**
     * Sets the <code>ACL</code> for this status. This method replaces the
     * security scheme of the status.
     * 
     * @param acl 
     *          The ACL that will be set in this status.
     */
    @Deprecated
    public void setACL(ACL acl){
        this.acl = acl;
    }


    /**
     * Gives you the current ACL for this status. This ACL will tell you if security is in place,
     * and if it is, then that is what applies to this status.
     * 
     * @return The <code>ACL</code> object for this status.
     */
    @Deprecated
    public ACL getACL(){
        return acl;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ralnoro.workflow.engine.mediation.ProcessMediationObject#copy()
     */
    public ProcessMediationObject copy()
    {
        // The no-argument constructor generates an id, which is overwritten on the next line. The
        // ACL is copied through its copy constructor, while the process reference is shared with
        // the original.
        Status copy = new Status();
        copy.id = this.id;
        copy.label = this.label;
        copy.description = this.description;
        copy.acl = new ACL(this.acl);
        copy.process = this.process;
        copy.labeledEntityIdForName = this.labeledEntityIdForName;
        copy.labeledEntityIdForDescription = this.labeledEntityIdForDescription;
        copy.resourceBundleKeyForName = this.resourceBundleKeyForName;
        copy.resourceBundleKeyForDescription = this.resourceBundleKeyForDescription;

        // Attributes are added again through the put methods. A value that is not a String throws
        // ClassCastException. Attributes of any type other than these two are not copied.
        for (Attribute attribute : attributes)
        {
            switch (attribute.getType())
            {
                case ATTRIBUTE:
                    copy.putAttribute(attribute.getName(), (String) attribute.getValue());
                    break;
                case METADATA:
                    copy.putMetadata(attribute.getName(), (String) attribute.getValue());
                    break;
            }
        }

        return copy;
    }

    /**
     * Compares id, label, description and ACL only. Process, attributes and the resource bundle
     * and labeled entity keys are ignored, and the class must match exactly.
     */
    public boolean isSameAs(Object o)
    {
        if( null == o) return false;
        if( !o.getClass().equals(getClass())) return false;
        
        Status other = (Status)o;
        
        if( null != id ){
            if( !id.equals(other.id) ) return false;
        }
        else{
            if( null != other.id ) return false;
        }
        
        if( null != label ){
            if( !label.equals(other.label) ) return false;
        }
        else{
            if( null != other.label ) return false;
        }
        
        if( null != description ){
            if( !description.equals(other.description) ) return false;
        }
        else{
            if( null != other.description ) return false;
        }
        
        if( null != acl ){
            if( !acl.isSameAs(other.acl)) return false;
        }
        else{
            if( null != other.acl ) return false;
        }
        
        return true;
    }
    
    /**
     * @deprecated
     * Intended to be aligned with {@link #isSameAs(Object)} and 
     * {@link Object#equals(Object)}. 
     */
    @Deprecated
    public boolean sameAs(Object o)
    {
        return isSameAs( o );
    }

    public String toString()
    {
        // A null or blank label falls back to the id. A label that is present is returned trimmed.
        String s = StringUtils.trimToNull(label);
        if (null != s)
        {
            return s;
        }
        else
        {
            return id;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ralnoro.workflow.engine.mediation.ProcessMediationObject#getType()
     */
    public ProcessMediationObjectType getType()
    {
        return ProcessMediationObjectType.STATUS;
    }

    public String debug()
    {
        StringBuilder sb = new StringBuilder(50);
        sb.append("Status >>>");
        sb.append("\nid=").append(id);
        sb.append("\nprocess=").append(process);
        sb.append("\nStatus <<<");
        return sb.toString();
    }
}
