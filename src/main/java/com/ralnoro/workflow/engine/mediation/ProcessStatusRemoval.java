/*
 * A serializable process change that removes one status, named by the id given at construction,
 * from a Process's current statuses. applyTo rejects a null or non-Process target with
 * ChangeNotApplicableException before calling removeCurrentStatus. isSameAs treats two removals as
 * the same when their classes match exactly and their status ids are equal or both null.
 */
package com.ralnoro.workflow.engine.mediation;

import com.ralnoro.workflow.engine.WorkflowObjectId;
import com.ralnoro.workflow.mediation.ChangeNotApplicableException;

import java.io.Serializable;

public class ProcessStatusRemoval implements ProcessChange,Serializable
{
    private static final long serialVersionUID = 5354264556335568274L;
    
    private WorkflowObjectId oldStatusId;
    
    public ProcessStatusRemoval(WorkflowObjectId oldStatusId){
        this.oldStatusId = oldStatusId;        
    }
    
    public void applyTo(Object o) throws ChangeNotApplicableException
    {
        if(null == o) 
            throw new ChangeNotApplicableException("can't apply a ProcessStatusRemoval to a null object");
        if(!(o instanceof Process)) 
            throw new ChangeNotApplicableException("ProcessStatusRemoval can only be applied to Process objects");
        Process p = (Process) o;
        p.removeCurrentStatus(oldStatusId);        
    }

    public final WorkflowObjectId getOldStatusId()
    {
        return oldStatusId;
    }
    
    public String toString(){
        return "ProcessStatusRemoval[statusId=" +  oldStatusId + "]";
    }

    public boolean isSameAs(Object o)
    {
        if( null == o) return false;
        // The exact class match means a subclass instance never counts as the same change, and it
        // is what makes the casts below valid.
        if( !o.getClass().equals(getClass())) return false;
        
        if( null != oldStatusId ){
            // A null id matches only another null id; a null id never matches a non-null one.
            if( !oldStatusId.equals( ((ProcessStatusRemoval)o).oldStatusId)) return false;
        }
        else{
            if( null != ((ProcessStatusRemoval)o).oldStatusId ) return false;
        }
        
        return true;
    }

    public ProcessChangeType getType()
    {
        return ProcessChangeType.REMOVE_STATUS;
    } 
}
