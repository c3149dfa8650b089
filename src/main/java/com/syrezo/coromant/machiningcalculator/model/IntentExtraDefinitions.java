/*
 * Defines three string constants, each equal to its own name, used as keys for submenu and parent
 * identifiers.
 */
package com.syrezo.coromant.machiningcalculator.model;

public class IntentExtraDefinitions {

    public static final String SUBMENU_IDENTIFIER = "SUBMENU_IDENTIFIER";

    public static final String SUBMENU_IS_ALTERNATE_IDENTIFIER = "SUBMENU_IS_ALTERNATE_IDENTIFIER";

    public static final String PARENT_IDENTIFIER = "PARENT_IDENTIFIER";
}
