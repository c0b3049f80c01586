package com.selrario.szyapp.module.detail.document;

/**
 * The second document page: downloads and shows its file as DocumentDetailFragment does.
 */
public class DocumentDetailFragment2 extends DocumentDetailFragment {
}
