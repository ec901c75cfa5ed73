package com.ralnoro.workflow.engine.mediation.xml.objects;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.bind.annotation.adapters.CollapsedStringAdapter;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {
  /**
   * Five namespaces are used: "sas_workflow_common.dtd", "process.dtd", "policy.dtd",
   * "operand.dtd" and none at all. The constants are static and final, so every JAXBElement made
   * for one element shares one QName. QName is immutable, so this sharing needs no locking across
   * threads.
   */
  private final static QName _ResourceBundleKeyForDescription_QNAME = new QName("sas_workflow_common.dtd", "resource_bundle_key_for_description");
  /**
   * An empty namespace URI makes the element unqualified. It matches only when the XML puts the
   * element in no namespace. The same local name under a default namespace declaration does not
   * match this declaration.
   */
  private final static QName _SasWorkflowRequest_QNAME = new QName("", "sas_workflow_request");
  private final static QName _AttKey_QNAME = new QName("process.dtd", "att_key");
  private final static QName _ReferencesOnly_QNAME = new QName("", "references_only");
  private final static QName _EventName_QNAME = new QName("policy.dtd", "event_name");
  private final static QName _Type_QNAME = new QName("", "type");
  /**
   * XML names are case-sensitive, so "URL" does not match "url". The same holds for "OperandLabel"
   * and the camel-case "get" names.
   */
  private final static QName _URL_QNAME = new QName("policy.dtd", "URL");
  private final static QName _Password_QNAME = new QName("", "password");
  private final static QName _GetOperands_QNAME = new QName("", "getOperands");
  private final static QName _ResourceBundleKeyForName_QNAME = new QName("sas_workflow_common.dtd", "resource_bundle_key_for_name");
  private final static QName _EventSource_QNAME = new QName("policy.dtd", "event_source");
  private final static QName _RepeatCount_QNAME = new QName("process.dtd", "repeat_count");
  private final static QName _StartedInstances_QNAME = new QName("", "started_instances");
  private final static QName _UseIdObjectReferences_QNAME = new QName("", "use_id_object_references");
  private final static QName _Id_QNAME = new QName("sas_workflow_common.dtd", "id");
  private final static QName _Username_QNAME = new QName("", "username");
  private final static QName _Title_QNAME = new QName("sas_workflow_common.dtd", "title");
  private final static QName _Principal_QNAME = new QName("", "principal");
  private final static QName _GetSuperprocess_QNAME = new QName("", "getSuperprocess");
  private final static QName _PolicyType_QNAME = new QName("policy.dtd", "policy_type");
  private final static QName _RepeatExpression_QNAME = new QName("process.dtd", "repeat_expression");
  private final static QName _AllObjects_QNAME = new QName("", "all_objects");
  private final static QName _OperandLabel_QNAME = new QName("policy.dtd", "OperandLabel");
  private final static QName _Role_QNAME = new QName("", "role");
  private final static QName _SourceCode_QNAME = new QName("policy.dtd", "source_code");
  private final static QName _PrincipalType_QNAME = new QName("", "principal_type");
  private final static QName _ScheduleExpression_QNAME = new QName("process.dtd", "schedule_expression");
  private final static QName _LargeValue_QNAME = new QName("operand.dtd", "large_value");
  private final static QName _Definitions_QNAME = new QName("", "definitions");
  private final static QName _Depth_QNAME = new QName("", "depth");
  private final static QName _DefinitionId_QNAME = new QName("sas_workflow_common.dtd", "definition_id");
  private final static QName _DebugInfo_QNAME = new QName("", "debug_info");
  private final static QName _Privilege_QNAME = new QName("sas_workflow_common.dtd", "privilege");
  private final static QName _EndExpression_QNAME = new QName("process.dtd", "end_expression");
  private final static QName _OperandValue_QNAME = new QName("operand.dtd", "operand_value");
  private final static QName _StandbyRole_QNAME = new QName("", "standby_role");
  private final static QName _User_QNAME = new QName("sas_workflow_common.dtd", "user");
  private final static QName _Group_QNAME = new QName("sas_workflow_common.dtd", "group");
  private final static QName _Value_QNAME = new QName("operand.dtd", "value");
  private final static QName _Root_QNAME = new QName("sas_workflow_common.dtd", "root");
  private final static QName _RequestType_QNAME = new QName("", "request_type");
  private final static QName _StartDate_QNAME = new QName("process.dtd", "start_date");
  private final static QName _Schema_QNAME = new QName("operand.dtd", "schema");
  private final static QName _Instances_QNAME = new QName("", "instances");
  private final static QName _Response_QNAME = new QName("", "response");
  private final static QName _Description_QNAME = new QName("sas_workflow_common.dtd", "description");
  private final static QName _AttValue_QNAME = new QName("process.dtd", "att_value");
  /**
   * The local name "role" is declared twice: here in "sas_workflow_common.dtd" and in _Role_QNAME
   * with no namespace. Only the namespace keeps the two declarations apart. If either namespace
   * were changed to equal the other, two declarations would claim one element name.
   */
  private final static QName _CommonRole_QNAME = new QName("sas_workflow_common.dtd", "role");
  /**
   * This shares the local name "value" with _Value_QNAME in "operand.dtd". The two map to
   * different factory methods and must stay in different namespaces.
   */
  private final static QName _CommonValue_QNAME = new QName("sas_workflow_common.dtd", "value");
  private final static QName _Key_QNAME = new QName("sas_workflow_common.dtd", "key");
  private final static QName _CodeNumber_QNAME = new QName("", "code_number");
  private final static QName _EndDate_QNAME = new QName("process.dtd", "end_date");
  /**
   * "event_name" also exists in "policy.dtd" as _EventName_QNAME. Code that builds this element
   * must use the process variant, because the policy one writes the same local name in the other
   * namespace.
   */
  private final static QName _ProcessEventName_QNAME = new QName("process.dtd", "event_name");
  private final static QName _TimerId_QNAME = new QName("process.dtd", "timer_id");
  private final static QName _EligibleRole_QNAME = new QName("", "eligible_role");
  private final static QName _Language_QNAME = new QName("policy.dtd", "language");
  private final static QName _ScheduleDate_QNAME = new QName("process.dtd", "schedule_date");
  private final static QName _Calendar_QNAME = new QName("process.dtd", "calendar");
  /**
   * Same pairing as event_name: this "event_source" is the process one, and _EventSource_QNAME is
   * the policy one.
   */
  private final static QName _ProcessEventSource_QNAME = new QName("process.dtd", "event_source");
  private final static QName _Label_QNAME = new QName("sas_workflow_common.dtd", "label");
  private final static QName _SecurityPolicy_QNAME = new QName("policy.dtd", "security_policy");
  private final static QName _GetPolicies_QNAME = new QName("", "getPolicies");
  private final static QName _UserMessage_QNAME = new QName("", "user_message");
  private final static QName _AuthenticationToken_QNAME = new QName("", "authentication_token");
  private final static QName _GetStatuses_QNAME = new QName("", "getStatuses");
  private final static QName _Classname_QNAME = new QName("policy.dtd", "classname");
  private final static QName _TimerDescription_QNAME = new QName("process.dtd", "timer_description");
  private final static QName _TokenExpiration_QNAME = new QName("", "token_expiration");

  /**
   * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: 
   * com.ralnoro.workflow.engine.mediation.xml.objects
   */
  public ObjectFactory() {
  }

  /**
   * Create an instance of
   * {@link PoliciesObject}
   */
  public PoliciesObject createPoliciesObject() {
    // Each type factory returns a new, empty instance. Nothing is cached or reused, so every
    // caller owns what it gets and may fill it in freely. This holds for every create method from
    // here down to createProcessLabelPathObject.
    return new PoliciesObject();
  }

  /**
   * Create an instance of
   * {@link CurrentStatusesObject}
   */
  public CurrentStatusesObject createCurrentStatusesObject() {
    return new CurrentStatusesObject();
  }

  /**
   * Create an instance of
   * {@link AcePatternObject}
   */
  public AcePatternObject createAcePatternObject() {
    return new AcePatternObject();
  }

  /**
   * Create an instance of
   * {@link ReturnValuesObject}
   */
  public ReturnValuesObject createReturnValuesObject() {
    return new ReturnValuesObject();
  }

  /**
   * Create an instance of
   * {@link PolicyDefinitionObject}
   */
  public PolicyDefinitionObject createPolicyDefinitionObject() {
    return new PolicyDefinitionObject();
  }

  /**
   * Create an instance of
   * {@link DefinitionObject}
   */
  public DefinitionObject createDefinitionObject() {
    return new DefinitionObject();
  }

  /**
   * Create an instance of
   * {@link ProfileObject}
   */
  public ProfileObject createProfileObject() {
    return new ProfileObject();
  }

  /**
   * Create an instance of
   * {@link XmlValueObject}
   */
  public XmlValueObject createXmlValueObject() {
    return new XmlValueObject();
  }

  /**
   * Create an instance of
   * {@link TimerSpecObject}
   */
  public TimerSpecObject createTimerSpecObject() {
    return new TimerSpecObject();
  }

  /**
   * Create an instance of
   * {@link SasWorkflowRequestObject}
   */
  public SasWorkflowRequestObject createSasWorkflowRequestObject() {
    return new SasWorkflowRequestObject();
  }

  /**
   * Create an instance of
   * {@link AssociatedProcessObject}
   */
  public AssociatedProcessObject createAssociatedProcessObject() {
    return new AssociatedProcessObject();
  }

  /**
   * Create an instance of
   * {@link SubprocessesObject}
   */
  public SubprocessesObject createSubprocessesObject() {
    return new SubprocessesObject();
  }

  /**
   * Create an instance of
   * {@link StatusesObject}
   */
  public StatusesObject createStatusesObject() {
    return new StatusesObject();
  }

  /**
   * Create an instance of
   * {@link OperandsObject}
   */
  public OperandsObject createOperandsObject() {
    return new OperandsObject();
  }

  /**
   * Create an instance of
   * {@link ConjunctionObject}
   */
  public ConjunctionObject createConjunctionObject() {
    return new ConjunctionObject();
  }

  /**
   * Create an instance of
   * {@link TagsObject}
   */
  public TagsObject createTagsObject() {
    return new TagsObject();
  }

  /**
   * Create an instance of
   * {@link StatusObject}
   */
  public StatusObject createStatusObject() {
    return new StatusObject();
  }

  /**
   * Create an instance of
   * {@link ProcessObject}
   */
  public ProcessObject createProcessObject() {
    return new ProcessObject();
  }

  /**
   * Create an instance of
   * {@link MetadataElementObject}
   */
  public MetadataElementObject createMetadataElementObject() {
    return new MetadataElementObject();
  }

  /**
   * Create an instance of
   * {@link TimersObject}
   */
  public TimersObject createTimersObject() {
    return new TimersObject();
  }

  /**
   * Create an instance of
   * {@link StatusReferenceObject}
   */
  public StatusReferenceObject createStatusReferenceObject() {
    return new StatusReferenceObject();
  }

  /**
   * Create an instance of
   * {@link ProcessReferenceObject}
   */
  public ProcessReferenceObject createProcessReferenceObject() {
    return new ProcessReferenceObject();
  }

  /**
   * Create an instance of
   * {@link ResultCodeObject}
   */
  public ResultCodeObject createResultCodeObject() {
    return new ResultCodeObject();
  }

  /**
   * Create an instance of
   * {@link EventObject}
   */
  public EventObject createEventObject() {
    return new EventObject();
  }

  /**
   * Create an instance of
   * {@link InversionObject}
   */
  public InversionObject createInversionObject() {
    return new InversionObject();
  }

  /**
   * Create an instance of
   * {@link StatusAdditionObject}
   */
  public StatusAdditionObject createStatusAdditionObject() {
    return new StatusAdditionObject();
  }

  /**
   * Create an instance of
   * {@link EventAttributesObject}
   */
  public EventAttributesObject createEventAttributesObject() {
    return new EventAttributesObject();
  }

  /**
   * Create an instance of
   * {@link ScheduleDateIdObject}
   */
  public ScheduleDateIdObject createScheduleDateIdObject() {
    return new ScheduleDateIdObject();
  }

  /**
   * Create an instance of
   * {@link LabelPathObject}
   */
  public LabelPathObject createLabelPathObject() {
    return new LabelPathObject();
  }

  /**
   * Create an instance of
   * {@link AttributesObject}
   */
  public AttributesObject createAttributesObject() {
    return new AttributesObject();
  }

  /**
   * Create an instance of
   * {@link ParametersObject}
   */
  public ParametersObject createParametersObject() {
    return new ParametersObject();
  }

  /**
   * Create an instance of
   * {@link ProcessRootObject}
   */
  public ProcessRootObject createProcessRootObject() {
    return new ProcessRootObject();
  }

  /**
   * Create an instance of
   * {@link EventScopeNodeObject}
   */
  public EventScopeNodeObject createEventScopeNodeObject() {
    return new EventScopeNodeObject();
  }

  /**
   * Create an instance of
   * {@link OperandObject}
   */
  public OperandObject createOperandObject() {
    return new OperandObject();
  }

  /**
   * Create an instance of
   * {@link AceObject}
   */
  public AceObject createAceObject() {
    return new AceObject();
  }

  /**
   * Create an instance of
   * {@link TimerIdsObject}
   */
  public TimerIdsObject createTimerIdsObject() {
    return new TimerIdsObject();
  }

  /**
   * Create an instance of
   * {@link OperandLabelPathObject}
   */
  public OperandLabelPathObject createOperandLabelPathObject() {
    return new OperandLabelPathObject();
  }

  /**
   * Create an instance of
   * {@link SuperprocessObject}
   */
  public SuperprocessObject createSuperprocessObject() {
    return new SuperprocessObject();
  }

  /**
   * Create an instance of
   * {@link PreconditionObject}
   */
  public PreconditionObject createPreconditionObject() {
    return new PreconditionObject();
  }

  /**
   * Create an instance of
   * {@link LoginObject}
   */
  public LoginObject createLoginObject() {
    return new LoginObject();
  }

  /**
   * Create an instance of
   * {@link DisjunctionObject}
   */
  public DisjunctionObject createDisjunctionObject() {
    return new DisjunctionObject();
  }

  /**
   * Create an instance of
   * {@link ProcessStateEqualsObject}
   */
  public ProcessStateEqualsObject createProcessStateEqualsObject() {
    return new ProcessStateEqualsObject();
  }

  /**
   * Create an instance of
   * {@link PolicyObject}
   */
  public PolicyObject createPolicyObject() {
    return new PolicyObject();
  }

  /**
   * Create an instance of
   * {@link ConditionObject}
   */
  public ConditionObject createConditionObject() {
    return new ConditionObject();
  }

  /**
   * Create an instance of
   * {@link EventAttributeObject}
   */
  public EventAttributeObject createEventAttributeObject() {
    return new EventAttributeObject();
  }

  /**
   * Create an instance of
   * {@link ChangeConditionObject}
   */
  public ChangeConditionObject createChangeConditionObject() {
    return new ChangeConditionObject();
  }

  /**
   * Create an instance of
   * {@link ProcessesObject}
   */
  public ProcessesObject createProcessesObject() {
    return new ProcessesObject();
  }

  /**
   * Create an instance of
   * {@link EndDateIdObject}
   */
  public EndDateIdObject createEndDateIdObject() {
    return new EndDateIdObject();
  }

  /**
   * Create an instance of
   * {@link StatusLabelPathObject}
   */
  public StatusLabelPathObject createStatusLabelPathObject() {
    return new StatusLabelPathObject();
  }

  /**
   * Create an instance of
   * {@link StateObject}
   */
  public StateObject createStateObject() {
    return new StateObject();
  }

  /**
   * Create an instance of
   * {@link AclObject}
   */
  public AclObject createAclObject() {
    return new AclObject();
  }

  /**
   * Create an instance of
   * {@link ObjectsObject}
   */
  public ObjectsObject createObjectsObject() {
    return new ObjectsObject();
  }

  /**
   * Create an instance of
   * {@link MetadataObject}
   */
  public MetadataObject createMetadataObject() {
    return new MetadataObject();
  }

  /**
   * Create an instance of
   * {@link QueryObject}
   */
  public QueryObject createQueryObject() {
    return new QueryObject();
  }

  /**
   * Create an instance of
   * {@link ObjectReferenceObject}
   */
  public ObjectReferenceObject createObjectReferenceObject() {
    return new ObjectReferenceObject();
  }

  /**
   * Create an instance of
   * {@link ChangeObject}
   */
  public ChangeObject createChangeObject() {
    return new ChangeObject();
  }

  /**
   * Create an instance of
   * {@link ProcessTreeObject}
   */
  public ProcessTreeObject createProcessTreeObject() {
    return new ProcessTreeObject();
  }

  /**
   * Create an instance of
   * {@link AttributeElementObject}
   */
  public AttributeElementObject createAttributeElementObject() {
    return new AttributeElementObject();
  }

  /**
   * Create an instance of
   * {@link ProcessHasStatusObject}
   */
  public ProcessHasStatusObject createProcessHasStatusObject() {
    return new ProcessHasStatusObject();
  }

  /**
   * Create an instance of
   * {@link StatusRemovalObject}
   */
  public StatusRemovalObject createStatusRemovalObject() {
    return new StatusRemovalObject();
  }

  /**
   * Create an instance of
   * {@link ResponseObject}
   */
  public ResponseObject createResponseObject() {
    return new ResponseObject();
  }

  /**
   * Create an instance of
   * {@link StateChangeObject}
   */
  public StateChangeObject createStateChangeObject() {
    return new StateChangeObject();
  }

  /**
   * Create an instance of
   * {@link ProcessLabelPathObject}
   */
  public ProcessLabelPathObject createProcessLabelPathObject() {
    return new ProcessLabelPathObject();
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "sas_workflow_common.dtd", name = "resource_bundle_key_for_description")
  public JAXBElement<String> createResourceBundleKeyForDescription(String value) {
    // The third constructor argument is the scope. Null makes this a global element declaration
    // rather than one local to an enclosing type. The value is not checked: null is accepted, and
    // the resulting JAXBElement then reports isNil() as true. Every element factory below follows
    // this pattern.
    return new JAXBElement<String>(_ResourceBundleKeyForDescription_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link SasWorkflowRequestObject }{@code >}}
   */
  @XmlElementDecl(namespace = "", name = "sas_workflow_request")
  public JAXBElement<SasWorkflowRequestObject> createSasWorkflowRequest(SasWorkflowRequestObject value) {
    // Marshalling through this wrapper writes an unqualified sas_workflow_request element. The
    // QName decides the tag, not the class of the value.
    return new JAXBElement<SasWorkflowRequestObject>(_SasWorkflowRequest_QNAME, SasWorkflowRequestObject.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "process.dtd", name = "att_key")
  public JAXBElement<String> createAttKey(String value) {
    return new JAXBElement<String>(_AttKey_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link Object }{@code >}}
   */
  @XmlElementDecl(namespace = "", name = "references_only")
  public JAXBElement<Object> createReferencesOnly(Object value) {
    // The declared type is Object, so the compiler accepts any value. At marshal time the runtime
    // class of the value must be a built-in type or a class known to the JAXBContext, or
    // marshalling fails. getOperands, started_instances, use_id_object_references,
    // getSuperprocess, all_objects, definitions, instances, getPolicies and getStatuses are
    // declared the same way.
    return new JAXBElement<Object>(_ReferencesOnly_QNAME, Object.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "policy.dtd", name = "event_name")
  public JAXBElement<String> createEventName(String value) {
    return new JAXBElement<String>(_EventName_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "", name = "type")
  public JAXBElement<String> createType(String value) {
    return new JAXBElement<String>(_Type_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "policy.dtd", name = "URL")
  public JAXBElement<String> createURL(String value) {
    return new JAXBElement<String>(_URL_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "", name = "password")
  public JAXBElement<String> createPassword(String value) {
    return new JAXBElement<String>(_Password_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link Object }{@code >}}
   */
  @XmlElementDecl(namespace = "", name = "getOperands")
  public JAXBElement<Object> createGetOperands(Object value) {
    return new JAXBElement<Object>(_GetOperands_QNAME, Object.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "sas_workflow_common.dtd", name = "resource_bundle_key_for_name")
  public JAXBElement<String> createResourceBundleKeyForName(String value) {
    return new JAXBElement<String>(_ResourceBundleKeyForName_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "policy.dtd", name = "event_source")
  public JAXBElement<String> createEventSource(String value) {
    return new JAXBElement<String>(_EventSource_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link Integer }{@code >}}
   */
  @XmlElementDecl(namespace = "process.dtd", name = "repeat_count")
  public JAXBElement<Integer> createRepeatCount(Integer value) {
    // The value is a boxed Integer, so null gives a nil element, not a count of 0. Text read into
    // it must be a plain integer such as "3". This factory adds no range check, so 0 or negative
    // counts pass through unchanged.
    return new JAXBElement<Integer>(_RepeatCount_QNAME, Integer.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link Object }{@code >}}
   */
  @XmlElementDecl(namespace = "", name = "started_instances")
  public JAXBElement<Object> createStartedInstances(Object value) {
    return new JAXBElement<Object>(_StartedInstances_QNAME, Object.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link Object }{@code >}}
   */
  @XmlElementDecl(namespace = "", name = "use_id_object_references")
  public JAXBElement<Object> createUseIdObjectReferences(Object value) {
    return new JAXBElement<Object>(_UseIdObjectReferences_QNAME, Object.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "sas_workflow_common.dtd", name = "id")
  public JAXBElement<String> createId(String value) {
    return new JAXBElement<String>(_Id_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "", name = "username")
  public JAXBElement<String> createUsername(String value) {
    return new JAXBElement<String>(_Username_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "sas_workflow_common.dtd", name = "title")
  public JAXBElement<String> createTitle(String value) {
    return new JAXBElement<String>(_Title_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "", name = "principal")
  public JAXBElement<String> createPrincipal(String value) {
    return new JAXBElement<String>(_Principal_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link Object }{@code >}}
   */
  @XmlElementDecl(namespace = "", name = "getSuperprocess")
  public JAXBElement<Object> createGetSuperprocess(Object value) {
    return new JAXBElement<Object>(_GetSuperprocess_QNAME, Object.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "policy.dtd", name = "policy_type")
  public JAXBElement<String> createPolicyType(String value) {
    return new JAXBElement<String>(_PolicyType_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "process.dtd", name = "repeat_expression")
  public JAXBElement<String> createRepeatExpression(String value) {
    return new JAXBElement<String>(_RepeatExpression_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link Object }{@code >}}
   */
  @XmlElementDecl(namespace = "", name = "all_objects")
  public JAXBElement<Object> createAllObjects(Object value) {
    return new JAXBElement<Object>(_AllObjects_QNAME, Object.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "policy.dtd", name = "OperandLabel")
  @XmlJavaTypeAdapter(CollapsedStringAdapter.class)
  public JAXBElement<String> createOperandLabel(String value) {
    // The adapter collapses whitespace on unmarshal. Leading and trailing whitespace is dropped
    // and inner runs become one space, so "  loan \n  amount " is read as "loan amount".
    // Marshalling writes the value unchanged. The adapter applies to this element only; every
    // other String element keeps its text exactly as read.
    return new JAXBElement<String>(_OperandLabel_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "", name = "role")
  public JAXBElement<String> createRole(String value) {
    // This is the unqualified "role". createcreateCommonRole builds the "sas_workflow_common.dtd"
    // element with the same local name.
    return new JAXBElement<String>(_Role_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "policy.dtd", name = "source_code")
  public JAXBElement<String> createSourceCode(String value) {
    return new JAXBElement<String>(_SourceCode_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "", name = "principal_type")
  public JAXBElement<String> createPrincipalType(String value) {
    return new JAXBElement<String>(_PrincipalType_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "process.dtd", name = "schedule_expression")
  public JAXBElement<String> createScheduleExpression(String value) {
    return new JAXBElement<String>(_ScheduleExpression_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "operand.dtd", name = "large_value")
  public JAXBElement<String> createLargeValue(String value) {
    return new JAXBElement<String>(_LargeValue_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link Object }{@code >}}
   */
  @XmlElementDecl(namespace = "", name = "definitions")
  public JAXBElement<Object> createDefinitions(Object value) {
    return new JAXBElement<Object>(_Definitions_QNAME, Object.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link Integer }{@code >}}
   */
  @XmlElementDecl(namespace = "", name = "depth")
  public JAXBElement<Integer> createDepth(Integer value) {
    // Like repeat_count, depth is a boxed Integer, so null produces a nil element rather than a
    // depth of 0.
    return new JAXBElement<Integer>(_Depth_QNAME, Integer.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "sas_workflow_common.dtd", name = "definition_id")
  public JAXBElement<String> createDefinitionId(String value) {
    return new JAXBElement<String>(_DefinitionId_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "", name = "debug_info")
  public JAXBElement<String> createDebugInfo(String value) {
    return new JAXBElement<String>(_DebugInfo_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "sas_workflow_common.dtd", name = "privilege")
  public JAXBElement<String> createPrivilege(String value) {
    return new JAXBElement<String>(_Privilege_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "process.dtd", name = "end_expression")
  public JAXBElement<String> createEndExpression(String value) {
    return new JAXBElement<String>(_EndExpression_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "operand.dtd", name = "operand_value")
  public JAXBElement<String> createOperandValue(String value) {
    return new JAXBElement<String>(_OperandValue_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "", name = "standby_role")
  public JAXBElement<String> createStandbyRole(String value) {
    return new JAXBElement<String>(_StandbyRole_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "sas_workflow_common.dtd", name = "user")
  public JAXBElement<String> createUser(String value) {
    return new JAXBElement<String>(_User_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "sas_workflow_common.dtd", name = "group")
  public JAXBElement<String> createGroup(String value) {
    return new JAXBElement<String>(_Group_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "operand.dtd", name = "value")
  public JAXBElement<String> createValue(String value) {
    // This is the "value" element in "operand.dtd". createcreateCommonValue builds the
    // "sas_workflow_common.dtd" one with the same local name.
    return new JAXBElement<String>(_Value_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "sas_workflow_common.dtd", name = "root")
  public JAXBElement<String> createRoot(String value) {
    return new JAXBElement<String>(_Root_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "", name = "request_type")
  public JAXBElement<String> createRequestType(String value) {
    return new JAXBElement<String>(_RequestType_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "process.dtd", name = "start_date")
  public JAXBElement<String> createStartDate(String value) {
    // Dates are carried as String, so no date parsing or format check happens here. start_date,
    // end_date and schedule_date arrive exactly as the XML text. The same holds for the repeat,
    // schedule and end expressions.
    return new JAXBElement<String>(_StartDate_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "operand.dtd", name = "schema")
  public JAXBElement<String> createSchema(String value) {
    return new JAXBElement<String>(_Schema_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link Object }{@code >}}
   */
  @XmlElementDecl(namespace = "", name = "instances")
  public JAXBElement<Object> createInstances(Object value) {
    return new JAXBElement<Object>(_Instances_QNAME, Object.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link ResponseObject }{@code >}}
   */
  @XmlElementDecl(namespace = "", name = "response")
  public JAXBElement<ResponseObject> createResponse(ResponseObject value) {
    // Counterpart of sas_workflow_request: an unqualified root element whose tag comes from
    // _Response_QNAME.
    return new JAXBElement<ResponseObject>(_Response_QNAME, ResponseObject.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "sas_workflow_common.dtd", name = "description")
  public JAXBElement<String> createDescription(String value) {
    return new JAXBElement<String>(_Description_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "process.dtd", name = "att_value")
  public JAXBElement<String> createAttValue(String value) {
    return new JAXBElement<String>(_AttValue_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "sas_workflow_common.dtd", name = "role")
  public JAXBElement<String> createcreateCommonRole(String value) {
    // This has the same local name as createRole but lives in "sas_workflow_common.dtd". Picking
    // the wrong method of the pair writes the element in the other namespace.
    return new JAXBElement<String>(_CommonRole_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "sas_workflow_common.dtd", name = "value")
  public JAXBElement<String> createcreateCommonValue(String value) {
    // This is the "sas_workflow_common.dtd" "value". createValue writes the "operand.dtd" element
    // of the same name.
    return new JAXBElement<String>(_CommonValue_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "sas_workflow_common.dtd", name = "key")
  public JAXBElement<String> createKey(String value) {
    return new JAXBElement<String>(_Key_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link Integer }{@code >}}
   */
  @XmlElementDecl(namespace = "", name = "code_number")
  public JAXBElement<Integer> createCodeNumber(Integer value) {
    // code_number is a boxed Integer, so null produces a nil element, not code 0.
    return new JAXBElement<Integer>(_CodeNumber_QNAME, Integer.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "process.dtd", name = "end_date")
  public JAXBElement<String> createEndDate(String value) {
    return new JAXBElement<String>(_EndDate_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "process.dtd", name = "event_name")
  public JAXBElement<String> createcreateProcessEventName(String value) {
    // This is the "process.dtd" "event_name". createEventName writes the "policy.dtd" element of
    // the same local name.
    return new JAXBElement<String>(_ProcessEventName_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "process.dtd", name = "timer_id")
  public JAXBElement<String> createTimerId(String value) {
    return new JAXBElement<String>(_TimerId_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "", name = "eligible_role")
  public JAXBElement<String> createEligibleRole(String value) {
    return new JAXBElement<String>(_EligibleRole_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "policy.dtd", name = "language")
  public JAXBElement<String> createLanguage(String value) {
    return new JAXBElement<String>(_Language_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "process.dtd", name = "schedule_date")
  public JAXBElement<String> createScheduleDate(String value) {
    return new JAXBElement<String>(_ScheduleDate_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "process.dtd", name = "calendar")
  public JAXBElement<String> createCalendar(String value) {
    return new JAXBElement<String>(_Calendar_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "process.dtd", name = "event_source")
  public JAXBElement<String> createcreateProcessEventSource(String value) {
    // This is the "process.dtd" "event_source". createEventSource writes the "policy.dtd" element
    // of the same local name.
    return new JAXBElement<String>(_ProcessEventSource_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "sas_workflow_common.dtd", name = "label")
  public JAXBElement<String> createLabel(String value) {
    return new JAXBElement<String>(_Label_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "policy.dtd", name = "security_policy")
  public JAXBElement<String> createSecurityPolicy(String value) {
    return new JAXBElement<String>(_SecurityPolicy_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link Object }{@code >}}
   */
  @XmlElementDecl(namespace = "", name = "getPolicies")
  public JAXBElement<Object> createGetPolicies(Object value) {
    return new JAXBElement<Object>(_GetPolicies_QNAME, Object.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "", name = "user_message")
  public JAXBElement<String> createUserMessage(String value) {
    return new JAXBElement<String>(_UserMessage_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "", name = "authentication_token")
  public JAXBElement<String> createAuthenticationToken(String value) {
    return new JAXBElement<String>(_AuthenticationToken_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link Object }{@code >}}
   */
  @XmlElementDecl(namespace = "", name = "getStatuses")
  public JAXBElement<Object> createGetStatuses(Object value) {
    return new JAXBElement<Object>(_GetStatuses_QNAME, Object.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "policy.dtd", name = "classname")
  public JAXBElement<String> createClassname(String value) {
    return new JAXBElement<String>(_Classname_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "process.dtd", name = "timer_description")
  public JAXBElement<String> createTimerDescription(String value) {
    return new JAXBElement<String>(_TimerDescription_QNAME, String.class, null, value);
  }

  /**
   * Create an instance of
   * {@link JAXBElement }{@code <}{@link String }{@code >}}
   */
  @XmlElementDecl(namespace = "", name = "token_expiration")
  public JAXBElement<String> createTokenExpiration(String value) {
    // token_expiration is a String, not a date or time type. This factory neither parses it nor
    // compares it with the current time, and callers must do both.
    return new JAXBElement<String>(_TokenExpiration_QNAME, String.class, null, value);
  }

}
