<%-- The functions of the global function registry (CPBDocumentationServlet, docType=FUNCTIONS_CPB3). Texts come
     from the runtime service's function documentation bundle, or else from the function's docs annotations. --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="java.util.ResourceBundle,
            org.apache.commons.lang.StringEscapeUtils,
            org.apache.commons.lang.StringUtils,
            com.ralnoro.solutions.cpb.docs.CPBDocumentationUtil,
            com.ralnoro.solutions.cpb.docs.FunctionArgument,
            com.ralnoro.solutions.cpb.docs.FunctionDocumentation,
            com.ralnoro.solutions.cpb.docs.FunctionExample,
            com.ralnoro.solutions.cpb.expr.function.Function,
            com.ralnoro.solutions.cpb.services.CPBServiceLocator" %>
<%!
    /** The bundle's text for the key, or else the annotation's; HTML-escaped. */
    static String text(ResourceBundle bundle, String key, String annotated) {
        String text = bundle.containsKey(key) ? bundle.getString(key) : annotated;
        return StringEscapeUtils.escapeHtml(StringUtils.defaultString(text));
    }
%>
<%
    ResourceBundle bundle = CPBServiceLocator.getCPBRuntimeService().getFunctionDocumentationResourceBundle();
    FunctionDocumentation[] docs = FunctionDocumentation.getDocumentation(Function.getGlobalFunctionRegistry().getFunctions());
%>
<!DOCTYPE html>
<html>
<head><title>Functions</title></head>
<body>
<h1>Functions</h1>
<p>Content: <%= StringEscapeUtils.escapeHtml(request.getParameter("rgfContentId")) %>.
   <%= docs.length %> registered functions.</p>
<% for (FunctionDocumentation doc : docs) { %>
<h2><%= StringEscapeUtils.escapeHtml(doc.getFunction().getName()) %></h2>
<p><%= text(bundle, CPBDocumentationUtil.createFunctionDocumentationResourceKey(doc),
            doc.getDescription() == null ? null : doc.getDescription().value()) %></p>
<%   if (doc.getArguments() != null) { %>
<h3>Arguments</h3>
<table border="1">
<tr><th>Name</th><th>Type</th><th>Description</th></tr>
<%     for (FunctionArgument arg : doc.getArguments()) { %>
<tr><td><%= StringEscapeUtils.escapeHtml(arg.name()) %></td>
    <td><%= StringEscapeUtils.escapeHtml(arg.type()) %></td>
    <td><%= text(bundle, CPBDocumentationUtil.createFunctionArgumentDescriptionResourceKey(doc, arg), arg.description()) %></td></tr>
<%     } %>
</table>
<%   } %>
<h3>Returns</h3>
<p><%= doc.getReturnType() == null ? "" : StringEscapeUtils.escapeHtml(doc.getReturnType().value()) %>
   <%= text(bundle, CPBDocumentationUtil.createFunctionReturnDocumentationResourceKey(doc),
            doc.getReturnDescription() == null ? null : doc.getReturnDescription().value()) %></p>
<%   if (doc.getExamples() != null) { %>
<h3>Examples</h3>
<%     for (int i = 0; i < doc.getExamples().length; i++) {
           FunctionExample example = doc.getExamples()[i]; %>
<p><%= text(bundle, CPBDocumentationUtil.createFunctionExampleDescriptionResourceKey(doc, example, i), example.description()) %></p>
<pre><%= StringEscapeUtils.escapeHtml(example.code()) %></pre>
<%     } %>
<%   } %>
<%   if (doc.getOwner() != null) { %>
<p>Owner: <%= StringEscapeUtils.escapeHtml(doc.getOwner().value()) %></p>
<%   } %>
<%   if (doc.getSince() != null) { %>
<p>Since: <%= StringEscapeUtils.escapeHtml(doc.getSince().added()) %>,
   current: <%= StringEscapeUtils.escapeHtml(doc.getSince().current()) %></p>
<%   } %>
<% } %>
</body>
</html>
