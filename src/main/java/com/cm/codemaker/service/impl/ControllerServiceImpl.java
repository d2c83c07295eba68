/*
 * Fills a controller template for one table and writes it through the file service as
 * <Entity>RestController.java in the controller folder. Placeholders take the package, author,
 * current date and two names derived from the table name; the returned string is always null.
 */
package com.cm.codemaker.service.impl;

import com.cm.codemaker.dto.CodeGenerator;
import com.cm.codemaker.service.IControllerService;
import com.cm.codemaker.service.IFileService;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ControllerServiceImpl implements IControllerService {

	@Autowired
	private IFileService fService;

	@Override
	public String generateControllerCode(String tableName, CodeGenerator meta, String code) throws Exception {

		String authorname = meta.getAuthor();
		String packageName = meta.getPackageName();

		// With true, "order_item" or "ORDER_ITEM" becomes "OrderItem"; the context name below
		// becomes "order-item".
		String entity = toCamelCase(tableName, true);
		String contextname = tableName.replaceAll("_", "-").toLowerCase();
		DateFormat dformat = new SimpleDateFormat("dd-MM-yyyy");
		String today = dformat.format(new Date());

		// String.replace swaps every literal occurrence and throws NullPointerException if author
		// or package name is null.
		code = code.replace("<packageName>", packageName);
		code = code.replace("<authorName>", authorname);
		code = code.replace("<entityName>", entity);
		code = code.replace("<contextName>", contextname);
		code = code.replace("<date>", today);

		fService.createFile(code, meta.getPackageDirectory() + File.separator + "controller" + File.separator
				+ toCamelCase(tableName, true) + "RestController.java", "CONTROLLER", meta.isOverwrite());

		return null;
	}

	/**
	 * Underscores are dropped and only upper-case the next character; all others are lowercased,
	 * so "a__b" gives "AB" with true and "aB" with false.
	 */
	private String toCamelCase(String name, boolean capitalizeFirstLetter) {
		StringBuilder result = new StringBuilder();
		boolean capitalizeNext = capitalizeFirstLetter;

		for (char c : name.toCharArray()) {
			if (c == '_') {
				capitalizeNext = true;
			} else if (capitalizeNext) {
				result.append(Character.toUpperCase(c));
				capitalizeNext = false;
			} else {
				result.append(Character.toLowerCase(c));
			}
		}

		return result.toString();
	}

}
