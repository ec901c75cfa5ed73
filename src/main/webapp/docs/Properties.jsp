<%-- Properties (CPBDocumentationServlet, docType=PROPERTIES): the properties (variable definitions) that each UI
     definition type of the runtime service gives its screen definitions. --%>
<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8"
    import="org.apache.commons.lang.StringEscapeUtils,
            com.ralnoro.solutions.cpb.runtime.UIDefinitionType,
            com.ralnoro.solutions.cpb.runtime.VariableDefinition,
            com.ralnoro.solutions.cpb.services.CPBServiceLocator" %>
<!DOCTYPE html>
<html>
<head><title>Properties</title></head>
<body>
<h1>Properties</h1>
<% for (UIDefinitionType type : CPBServiceLocator.getCPBRuntimeService().getUIDefinitionTypes()) { %>
<h2><%= StringEscapeUtils.escapeHtml(type.getName()) %></h2>
<table border="1">
<tr><th>Name</th><th>Type</th><th>Required</th><th>Read-only</th></tr>
<%   for (VariableDefinition variable : type.getVariableDefinitions()) { %>
<tr><td><%= StringEscapeUtils.escapeHtml(variable.getQualifiedName()) %></td>
    <td><%= variable.getJavaClass().getName() %></td>
    <td><%= variable.isRequired() %></td>
    <td><%= variable.isReadOnly() %></td></tr>
<%   } %>
</table>
<% } %>
</body>
</html>
