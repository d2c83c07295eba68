/*
 * Writes the project-wide RequestDto.java and ResponseDto.java into the dto folder by filling
 * package, author and current-date placeholders in the given templates and passing the text to the
 * file service with type "DTO". Both methods follow the same steps and always return null.
 */
package com.cm.codemaker.service.impl;

import com.cm.codemaker.dto.CodeGenerator;
import com.cm.codemaker.service.IDtoService;
import com.cm.codemaker.service.IFileService;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class DtoServiceImpl implements IDtoService {

	@Autowired
	private IFileService fService;

	@Override
	public String generateRequest(CodeGenerator meta, String code) throws Exception {
		String authorname = meta.getAuthor();
		String packageName = meta.getPackageName();
		
	    // The date is rendered day-month-year with dashes, from a formatter local to this call.
	    DateFormat dformat = new SimpleDateFormat("dd-MM-yyyy"); 
	    String today = dformat.format(new Date());

		// Each replace swaps every literal occurrence; a null author or package name makes it
		// throw NullPointerException.
		code = code.replace("<packageName>", packageName);
		code = code.replace("<authorName>", authorname);
		code = code.replace("<date>", today);
		

		// The overwrite flag from the settings is passed through unchanged.
		fService.createFile(code, meta.getPackageDirectory() + File.separator + "dto" + File.separator
				+ "RequestDto.java", "DTO", meta.isOverwrite());

		return null;
	}
	
	@Override
	public String generateResponse(CodeGenerator meta, String code) throws Exception {
		String authorname = meta.getAuthor();
		String packageName = meta.getPackageName();
		DateFormat dformat = new SimpleDateFormat("dd-MM-yyyy"); 
		String today = dformat.format(new Date());
		code = code.replace("<packageName>", packageName);
		code = code.replace("<authorName>", authorname);
		code = code.replace("<date>", today);
		
		fService.createFile(code, meta.getPackageDirectory() + File.separator + "dto" + File.separator
				+ "ResponseDto.java", "DTO", meta.isOverwrite());
		
		return null;
	}

}
