/*
 * Reads an XML property list from a stream into nested HashMap and ArrayList objects using the
 * Android pull parser. parse walks the events once. Each dict or array is added to the container
 * on top of the stack and then pushed, so later values land inside it, and its end tag pops it.
 * Scalar elements are converted and added to the top container, under the most recent key when
 * that container is a map. The first container opened becomes root, and any failure is printed and
 * ends parsing, keeping what was built so far.
 */
package com.syrezo.coromant.machiningcalculator.database;

import android.util.Xml;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Stack;
import java.util.TimeZone;

import org.xmlpull.v1.XmlPullParser;

public class PListParser {

    /**
     * Becomes true on the plist start tag; any other start tag seen before it stops parsing
     * through the exception thrown below.
     */
    public Boolean isValidPList = false;
    /**
     * Open containers, innermost on top; recreated on each parse call.
     */
    Stack<Object> stack = null;
    public Object root = null;

    /**
     * Parsing runs inside the constructor, so root and isValidPList are set once it returns;
     * errors are not passed to the caller, so check root for null.
     */
    public PListParser(InputStream inputStream) {
        this.parse(inputStream);
    }

    public void parse(InputStream inputStream) {

        XmlPullParser parser = Xml.newPullParser();

        try {
            // Set the parser to use our inputstream as source.
            parser.setInput(inputStream, null);
            int eventType = parser.getEventType();

            stack = new Stack<>();

            // The last key read stays in force until the next key element, so each value put into
            // a dict uses it; values added to arrays ignore it.
            String key = null;
            boolean done = false;
            // done ends the loop at the closing plist tag, so nothing after it is read.
            while (eventType != XmlPullParser.END_DOCUMENT && !done) {
                String name;
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        break;

                    case XmlPullParser.START_TAG:
                        name = parser.getName();

                        if (name.equalsIgnoreCase(PListConstants.TAG_PLIST)) {
                            isValidPList = true;
                            break;
                        }
                        // Thrown here but caught by the catch at the end of this method, which
                        // prints it and stops parsing.
                        if (! isValidPList)
                            throw new PListInvalidException("File not valid PList.");

                        if (name.equalsIgnoreCase(PListConstants.TAG_DICT)) {
                            HashMap<String, Object> dictionary = new HashMap<String, Object>();
                            // The new dict is added to its parent before being pushed, so it is
                            // nested under the current key; for the outermost container the stack
                            // is empty and the add is skipped.
                            pushObjectToTopContainer(key, dictionary);
                            stack.push(dictionary);
                        }
                        else if (name.equalsIgnoreCase(PListConstants.TAG_PLIST_ARRAY)) {
                            ArrayList<Object> array = new ArrayList<Object>();
                            pushObjectToTopContainer(key, array);
                            stack.push(array);
                        }

                        else if (name.equalsIgnoreCase(PListConstants.TAG_KEY)) {
                            // nextText returns the text and leaves the parser on the element's end
                            // tag, so that end tag never reaches the END_TAG case below; the same
                            // holds for each nextText call here.
                            key = parser.nextText();
                        }

                        else if (name.equalsIgnoreCase(PListConstants.TAG_INTEGER)) {
                            // Integer text is not trimmed, unlike real below, so surrounding
                            // whitespace makes the Integer constructor throw and ends parsing.
                            pushObjectToTopContainer(key, new Integer(parser.nextText()));
                        }
                        else if (name.equalsIgnoreCase(PListConstants.TAG_STRING)) {
                            pushObjectToTopContainer(key, parser.nextText());
                        }
                        else if (name.equalsIgnoreCase(PListConstants.TAG_BOOL_FALSE)) {
                            // true and false are empty elements; their end tags pass through the
                            // END_TAG case with no effect.
                            pushObjectToTopContainer(key, false);
                        }
                        else if (name.equalsIgnoreCase(PListConstants.TAG_BOOL_TRUE)) {
                            pushObjectToTopContainer(key, true);
                        }
                        else if (name.equalsIgnoreCase(PListConstants.TAG_DATA)) {
                            // Stores the element text's bytes in the platform default charset, as
                            // they are.
                            pushObjectToTopContainer(key, parser.nextText().getBytes());
                        }
                        else if (name.equalsIgnoreCase(PListConstants.TAG_DATE)) {
                            // Plist dates are ISO 8601 in UTC, e.g. 2011-05-17T12:00:00Z.
                            SimpleDateFormat iso8601 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
                            iso8601.setTimeZone(TimeZone.getTimeZone("UTC"));
                            pushObjectToTopContainer(key, iso8601.parse(parser.nextText()));
                        }
                        else if (name.equalsIgnoreCase(PListConstants.TAG_REAL)) {
                            // Text is trimmed and stored as a Float, so " 2.5 " becomes 2.5f.
                            pushObjectToTopContainer(key, new Float(Float.parseFloat(parser.nextText().trim())));
                        }

                        // Records only the first container opened; the plist tag breaks out above
                        // and never reaches here.
                        if (root == null)
                            root = stack.peek();
                        break;

                    case XmlPullParser.END_TAG:
                        name = parser.getName();

                        if (name.equalsIgnoreCase(PListConstants.TAG_DICT) ||
                                name.equalsIgnoreCase(PListConstants.TAG_PLIST_ARRAY))
                        {
                            // Skips the pop when a closing tag has no open container left.
                            if (! stack.empty())
                                stack.pop();
                        }
                        else if (name.equalsIgnoreCase(PListConstants.TAG_PLIST))
                            done = true;
                        break;

                    case XmlPullParser.TEXT:
                        break;
                }
                eventType = parser.next();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a value to the innermost open container: appended to a list, or put under key in a map,
     * where a repeated key replaces the earlier value and a null key is kept as null. Does nothing
     * when no container is open. The class test is exact, so subclasses of either collection are
     * not filled.
     */
    private void pushObjectToTopContainer(String key, Object object)
    {
        if (stack.empty())
            return;

        Object topContainer = stack.peek();

        if (topContainer == null)
            return;

        if (topContainer.getClass() == ArrayList.class) {
            ((ArrayList<Object>) topContainer).add(object);
        }
        else if (topContainer.getClass() == HashMap.class) {
            ((HashMap<String, Object>) topContainer).put(key, object);
        }

    }

    public class PListInvalidException extends Exception {

        private static final long serialVersionUID = 1L;

        public PListInvalidException(String message) {
            super(message);
        }

    }

    public class PListConstants {
        public static final String TAG_PLIST = "plist";

        public static final String TAG_PLIST_ARRAY = "array";
        public static final String TAG_DICT = "dict";
        public static final String TAG_KEY = "key";

        public static final String TAG_INTEGER = "integer";
        public static final String TAG_STRING = "string";
        public static final String TAG_BOOL_FALSE = "false";
        public static final String TAG_BOOL_TRUE = "true";
        public static final String TAG_DATA = "data";
        public static final String TAG_DATE = "date";
        public static final String TAG_REAL = "real";
    }

}
