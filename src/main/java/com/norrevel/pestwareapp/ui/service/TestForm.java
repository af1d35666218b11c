/*
 * Subclasses ServiceFormsActivity without adding or overriding any members.
 */
package com.norrevel.pestwareapp.ui.service;

public class TestForm extends ServiceFormsActivity{
}
