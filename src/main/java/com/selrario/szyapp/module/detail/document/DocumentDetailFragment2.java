/*
 * Same behaviour as DocumentDetailFragment under its own class name.
 */
package com.selrario.szyapp.module.detail.document;

public class DocumentDetailFragment2 extends DocumentDetailFragment {
}
