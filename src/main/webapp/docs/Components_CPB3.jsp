<%-- The registered screen components (CPBDocumentationServlet, docType=COMPONENTS_CPB3). Texts come from the
     runtime service's component documentation bundle, or else from the component's docs annotations. --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="java.util.ResourceBundle,
            org.apache.commons.lang.StringEscapeUtils,
            org.apache.commons.lang.StringUtils,
            com.ralnoro.solutions.cpb.docs.CPBDocumentationUtil,
            com.ralnoro.solutions.cpb.docs.ComponentDocumentation,
            com.ralnoro.solutions.cpb.docs.ComponentExample,
            com.ralnoro.solutions.cpb.docs.ComponentParameter,
            com.ralnoro.solutions.cpb.runtime.UIDefinitionType,
            com.ralnoro.solutions.cpb.runtime.component.ScreenComponentRegistry,
            com.ralnoro.solutions.cpb.services.CPBServiceLocator" %>
<%!
    /** The bundle's text for the key, or else the annotation's; HTML-escaped. */
    static String text(ResourceBundle bundle, String key, String annotated) {
        String text = bundle.containsKey(key) ? bundle.getString(key) : annotated;
        return StringEscapeUtils.escapeHtml(StringUtils.defaultString(text));
    }
%>
<%
    ResourceBundle bundle = CPBServiceLocator.getCPBRuntimeService().getComponentDocumentationResourceBundle();
    ComponentDocumentation[] docs = ComponentDocumentation.getDocumentation(ScreenComponentRegistry.getComponents());
%>
<!DOCTYPE html>
<html>
<head><title>Screen components</title></head>
<body>
<h1>Screen components</h1>
<p>Content: <%= StringEscapeUtils.escapeHtml(request.getParameter("rgfContentId")) %>.
   <%= docs.length %> registered components.</p>
<% for (ComponentDocumentation doc : docs) { %>
<h2><%= StringEscapeUtils.escapeHtml(doc.getComponent().getName()) %></h2>
<p><%= text(bundle, CPBDocumentationUtil.createComponentDocumentationResourceKey(doc),
            doc.getDescription() == null ? null : doc.getDescription().value()) %></p>
<%   if (doc.getParameters() != null) { %>
<h3>Parameters</h3>
<table border="1">
<tr><th>Name</th><th>Type</th><th>Required</th><th>Default value</th><th>Multiplicity</th><th>Description</th></tr>
<%     for (ComponentParameter param : doc.getParameters()) { %>
<tr><td><%= StringEscapeUtils.escapeHtml(param.name()) %></td>
    <td><%= StringEscapeUtils.escapeHtml(param.type()) %></td>
    <td><%= param.required() %></td>
    <td><%= text(bundle, CPBDocumentationUtil.createComponentParameterDefaultValueResourceKey(doc, param), param.defaultValue()) %></td>
    <td><%= param.multiplicity() %></td>
    <td><%= text(bundle, CPBDocumentationUtil.createComponentParameterDescriptionResourceKey(doc, param), param.description()) %></td></tr>
<%     } %>
</table>
<%   } %>
<%   if (doc.getExamples() != null) { %>
<h3>Examples</h3>
<%     for (int i = 0; i < doc.getExamples().length; i++) {
           ComponentExample example = doc.getExamples()[i]; %>
<p><%= text(bundle, CPBDocumentationUtil.createComponentExampleDescriptionResourceKey(doc, example, i), example.description()) %></p>
<pre><%= StringEscapeUtils.escapeHtml(example.xml()) %></pre>
<%     } %>
<%   } %>
<%   if (doc.getOwner() != null) { %>
<p>Owner: <%= StringEscapeUtils.escapeHtml(doc.getOwner().value()) %></p>
<%   } %>
<p>UI definition types:
<%   for (UIDefinitionType type : doc.applicableFor) { %>
  <%= StringEscapeUtils.escapeHtml(type.getName()) %>
<%   } %>
</p>
<% } %>
</body>
</html>
