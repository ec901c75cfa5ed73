/*
 * Holds text containing ${key} placeholders. keySet scans the current text for keys, and set
 * replaces every occurrence of one placeholder with a literal value, rewriting the contents in
 * place.
 */
package com.ralnoro.workflow.util;

import java.util.HashSet;
import java.util.Set;

public class Template
{
    public static final String START_TOKEN = "${";
    public static final String END_TOKEN = "}";
    protected String contents;

    public Template(String contents)
    {
        this.contents = contents;

    }

    /**
     * A null key does nothing and a null value is inserted as "". Each pass resumes after the
     * inserted value, so a value containing the same placeholder is not replaced again. For
     * example, "a${x}b${x}" with x set to "1" becomes "a1b1".
     */
    public void set(String key, String value)
    {
        if (null == key)
        {
            return;
        }
        if (null == value)
        {
            value = "";
        }

        StringBuffer newContents = new StringBuffer(100);
        String target = Template.START_TOKEN + key + Template.END_TOKEN;
        int targetStart;
        int targetLength = target.length();
        int length = this.contents.length();
        int offset = 0;

        while (offset < length)
        {
            targetStart = this.contents.indexOf(target, offset);

            if (targetStart == -1)
            {
                newContents.append(this.contents.substring(offset));
                break;
            }

            newContents.append(this.contents.substring(offset, targetStart));
            newContents.append(value);
            offset = targetStart + targetLength;
        }

        this.contents = newContents.toString();
    }

    @Override
    public String toString()
    {
        return this.contents;
    }

    /**
     * Keys are returned exactly as written between the braces, untrimmed, so "${ foo }" yields "
     * foo ", and "${}" yields an empty key.
     */
    public Set<String> keySet()
    {
        // look for start token , verify more start tokens don't occur
        // before the end token, then verify the end token.
        Set<String> keySet = new HashSet<String>();
        int off = 0;
        int start;
        int end;
        String key;
        int contentsEnd = this.contents.length() - 1;
        int nextStart;

        while (off < contentsEnd)
        {
            start = this.contents.indexOf(Template.START_TOKEN, off);

            // The search stops here when no "${" remains or it sits in the last two characters,
            // where no "}" can follow.
            if (start == -1 || start + 1 >= contentsEnd)
            {
                break;
            }

            end = this.contents.indexOf(Template.END_TOKEN, start);

            if (end == -1)
            {
                break;
            }

            nextStart = this.contents.indexOf(Template.START_TOKEN, start + 1);

            // When another "${" comes before the "}", the scan restarts from that later start. So
            // in "${a${b}" only "b" is a key.
            if (nextStart == -1 || nextStart >= end)
            {
                // ${ foo }
                key = this.contents.substring(start + Template.START_TOKEN.length(), end);
                keySet.add(key);
                off = end;
            }
            else
            {
                off = nextStart;
            }
        }
        return keySet;
    }
}
