/*
 * Declares writing content to a named file of a given type, optionally overwriting.
 */
package com.cm.codemaker.service;

public interface IFileService {
	public String createFile(String content, String fileName, String fileType, Boolean overwrite) throws Exception;

}
