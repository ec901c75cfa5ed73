<%-- The documentation properties of the registered components and functions (CPBDocumentationServlet,
     docType=GENERATOR_CPB3), with the CPBDocumentationUtil keys: each value is the docs annotation's text, or else
     the text the runtime service's documentation bundle has for the key. --%>
<%@ page contentType="text/plain; charset=UTF-8" pageEncoding="UTF-8" trimDirectiveWhitespaces="true"
    import="java.util.ResourceBundle,
            com.ralnoro.solutions.cpb.docs.CPBDocumentationUtil,
            com.ralnoro.solutions.cpb.docs.ComponentDocumentation,
            com.ralnoro.solutions.cpb.docs.ComponentParameter,
            com.ralnoro.solutions.cpb.docs.FunctionArgument,
            com.ralnoro.solutions.cpb.docs.FunctionDocumentation,
            com.ralnoro.solutions.cpb.expr.function.Function,
            com.ralnoro.solutions.cpb.runtime.CPBRuntimeService,
            com.ralnoro.solutions.cpb.runtime.component.ScreenComponentRegistry,
            com.ralnoro.solutions.cpb.services.CPBServiceLocator" %>
<%!
    /** A key=value line: the annotation's text, or else the bundle's text for the key. */
    static String line(ResourceBundle bundle, String key, String annotated) {
        String text = annotated != null && annotated.length() > 0 ? annotated
                : bundle.containsKey(key) ? bundle.getString(key) : "";
        return key + "=" + text + "\n";
    }
%>
<%
    CPBRuntimeService service = CPBServiceLocator.getCPBRuntimeService();

    ResourceBundle bundle = service.getComponentDocumentationResourceBundle();
    out.print("# CPBComponentDocumentation.properties\n");
    for (ComponentDocumentation doc : ComponentDocumentation.getDocumentation(ScreenComponentRegistry.getComponents())) {
        out.print(line(bundle, CPBDocumentationUtil.createComponentDocumentationResourceKey(doc),
                doc.getDescription() == null ? null : doc.getDescription().value()));
        if (doc.getParameters() != null) {
            for (ComponentParameter param : doc.getParameters()) {
                out.print(line(bundle, CPBDocumentationUtil.createComponentParameterDescriptionResourceKey(doc, param),
                        param.description()));
                out.print(line(bundle, CPBDocumentationUtil.createComponentParameterDefaultValueResourceKey(doc, param),
                        param.defaultValue()));
            }
        }
        if (doc.getExamples() != null) {
            for (int i = 0; i < doc.getExamples().length; i++) {
                out.print(line(bundle, CPBDocumentationUtil.createComponentExampleDescriptionResourceKey(doc,
                        doc.getExamples()[i], i), doc.getExamples()[i].description()));
            }
        }
    }

    bundle = service.getFunctionDocumentationResourceBundle();
    out.print("\n# CPBFunctionDocumentation.properties\n");
    for (FunctionDocumentation doc : FunctionDocumentation.getDocumentation(Function.getGlobalFunctionRegistry().getFunctions())) {
        out.print(line(bundle, CPBDocumentationUtil.createFunctionDocumentationResourceKey(doc),
                doc.getDescription() == null ? null : doc.getDescription().value()));
        out.print(line(bundle, CPBDocumentationUtil.createFunctionReturnDocumentationResourceKey(doc),
                doc.getReturnDescription() == null ? null : doc.getReturnDescription().value()));
        if (doc.getArguments() != null) {
            for (FunctionArgument arg : doc.getArguments()) {
                out.print(line(bundle, CPBDocumentationUtil.createFunctionArgumentDescriptionResourceKey(doc, arg),
                        arg.description()));
            }
        }
        if (doc.getExamples() != null) {
            for (int i = 0; i < doc.getExamples().length; i++) {
                out.print(line(bundle, CPBDocumentationUtil.createFunctionExampleDescriptionResourceKey(doc,
                        doc.getExamples()[i], i), doc.getExamples()[i].description()));
            }
        }
    }
%>
