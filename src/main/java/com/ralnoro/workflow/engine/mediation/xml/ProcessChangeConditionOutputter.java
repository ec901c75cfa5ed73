/*
 * Writes a process change condition as XML in three layers: outputObject builds the bound
 * ChangeConditionObject, outputXMLObject marshals it into a JDOM document wrapped in an XMLObject,
 * and outputElement unwraps that into an element. The condition is written by a
 * ConditionOutputter, and the single resulting change is routed by its runtime type to the
 * status-addition, status-removal or state-change outputter. Each helper gets this outputter's
 * xmlVersion and mapper, so its references are written the same way as those of the enclosing
 * object.
 */
package com.ralnoro.workflow.engine.mediation.xml;

import com.ralnoro.workflow.engine.mediation.ProcessChange;
import com.ralnoro.workflow.engine.mediation.ProcessChangeCondition;
import com.ralnoro.workflow.engine.mediation.ProcessStateChange;
import com.ralnoro.workflow.engine.mediation.ProcessStatusAddition;
import com.ralnoro.workflow.engine.mediation.ProcessStatusRemoval;
import com.ralnoro.workflow.engine.mediation.xml.objects.ChangeConditionObject;
import com.ralnoro.workflow.engine.mediation.xml.objects.ChangeObject;
import com.ralnoro.workflow.xml.XMLObject;

import org.jdom.Document;
import org.jdom.Element;

public class ProcessChangeConditionOutputter extends ObjectOutputter {

    public ProcessChangeConditionOutputter() { super(); }

    public ProcessChangeConditionOutputter(final int xmlVersion) {
        super(xmlVersion);
    }

    public Element  outputElement(final ProcessChangeCondition changeCondition) {
        return(this.outputXMLObject(changeCondition).toElement());
    }

    public XMLObject   outputXMLObject(final ProcessChangeCondition changeCondition) {
        ChangeConditionObject obj = this.outputObject(changeCondition);
        Document         doc = this.marshalToDocument(obj);
        return(new XMLObject(doc));
    }

    public ChangeConditionObject   outputObject(final ProcessChangeCondition changeCondition) {
        // A fresh helper is created for every call and shares this outputter's mapper, so no state
        // carries over between conditions.
        ConditionOutputter   conditionOutputter = new ConditionOutputter(this.xmlVersion);
        conditionOutputter.setMapper(this.getMapper());

        ChangeConditionObject cc = obFactory.createChangeConditionObject();

        cc.setCondition(conditionOutputter.outputObject(changeCondition.getCondition()));

        ProcessChange change = changeCondition.getResultingChange();
        ChangeObject c = obFactory.createChangeObject();
        // These three branches match the three change kinds that ProcessChangeBuilder reads back.
        if (change instanceof ProcessStatusAddition) {
            ProcessStatusAdditionOutputter outputter = new ProcessStatusAdditionOutputter(this.xmlVersion);
            outputter.setMapper(this.getMapper());
            c.setStatusAddition(outputter.outputObject((ProcessStatusAddition)change));
        }
        else if (change instanceof ProcessStatusRemoval) {
            ProcessStatusRemovalOutputter outputter = new ProcessStatusRemovalOutputter(this.xmlVersion);
            outputter.setMapper(this.getMapper());
            c.setStatusRemoval(outputter.outputObject((ProcessStatusRemoval)change));
        }
        else if (change instanceof ProcessStateChange) {
            ProcessStateChangeOutputter outputter = new ProcessStateChangeOutputter(this.xmlVersion);
            outputter.setMapper(this.getMapper());
            c.setStateChange(outputter.outputObject((ProcessStateChange)change));
        }
        else {
            // An unknown change type is raised as an Error, which is unchecked, so callers are not
            // forced to handle it.
            throw new Error("unexpected type of change: " + change.getClass().getName());
        }
        // Exactly one change is added, so each condition is written as a change_condition holding
        // a single change. Reading it back yields one ProcessChangeCondition for each change
        // element.
        cc.getChange().add(c);

        return(cc);
    }
}
