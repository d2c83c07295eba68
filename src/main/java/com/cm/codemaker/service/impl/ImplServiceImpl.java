/*
 * Fills the placeholders of a caller-supplied template for one table and writes the result to
 * service/impl/<Entity>ServiceImpl.java under meta's package directory, through fService.
 */
package com.cm.codemaker.service.impl;

import com.cm.codemaker.dto.CodeGenerator;
import com.cm.codemaker.service.IFileService;
import com.cm.codemaker.service.IImplService;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ImplServiceImpl implements IImplService {
	
	@Autowired
	private IFileService fService;
	
	@Override
	public String generateImplementationCode(String tableName,CodeGenerator meta,String code) throws Exception {
		
		String authorname = meta.getAuthor();
		String packageName = meta.getPackageName();
		
		// E.g. "order_item" gives "OrderItem"; this value fills <entityName> and names the file.
		String entity = toCamelCase(tableName,true);
		
		

		DateFormat dformat = new SimpleDateFormat("dd-MM-yyyy");
		// The current day as day-month-year, in the default time zone.
		String today = dformat.format(new Date());
		
		// String.replace is literal and replaces every occurrence; placeholders not listed here
		// stay in the output.
		code = code.replace("<packageName>", packageName);
		code = code.replace("<authorName>", authorname);
		code = code.replace("<entityName>", entity);
		code = code.replace("<date>", today);
		
		
		fService.createFile(code, meta.getPackageDirectory()+ File.separator +"service"+File.separator+"impl"+File.separator+ toCamelCase(tableName, true) + "ServiceImpl.java","IMPL", meta.isOverwrite());

		return null;
	}
	
	/**
	 * Drops underscores and capitalises the character after each one, lower-casing the rest.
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
