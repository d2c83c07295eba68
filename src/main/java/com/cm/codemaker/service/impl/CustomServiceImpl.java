/*
 * Drives project generation: it creates the package folders under the configured directory, loads
 * every template once, and fills them through the injected generator services. Project-wide files
 * are written first; then each table's column list yields entity, controller, service,
 * implementation and repository files on a parallel stream. Template file names come from the
 * Credentials bean, and the same CodeGenerator settings go to every generator.
 */
package com.cm.codemaker.service.impl;

import com.cm.codemaker.dto.CodeGenerator;
import com.cm.codemaker.dto.Credentials;
import com.cm.codemaker.dto.EntityInfo;
import com.cm.codemaker.service.IControllerService;
import com.cm.codemaker.service.ICustomService;
import com.cm.codemaker.service.IDtoService;
import com.cm.codemaker.service.IEntityService;
import com.cm.codemaker.service.IImplService;
import com.cm.codemaker.service.IRepoService;
import com.cm.codemaker.service.IServiceService;
import com.cm.codemaker.service.ITemplateService;

import java.io.File;
import java.util.List;
import java.util.Map;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.stereotype.Service;

@Service
@Slf4j
@EnableConfigurationProperties(value = CodeGenerator.class)
public class CustomServiceImpl implements ICustomService {

	@Autowired
	private IEntityService eService;

	@Autowired
	private IControllerService cService;

	@Autowired
	private IServiceService sService;

	@Autowired
	private IImplService iService;

	@Autowired
	private IDtoService dService;

	@Autowired
	private ITemplateService tempService;

	@Autowired
	private IRepoService rService;

	@Autowired
	private Credentials credentials;
	
	@Override
	public String getMessage(CodeGenerator meta) {

		File file = new File(meta.getPackageDirectory() + File.separator + "pling");

		if (file.exists() && file.isDirectory()) {
			return "Folder Already Created";
		}
		file.mkdir();
		return "Folder Created";
	}

	@Override
	public Boolean createCode(CodeGenerator meta) throws Exception {

		log.info("Auto Generating Packages & Code", "Checking Directories");

		File configPkg = new File(meta.getPackageDirectory() + File.separator + "config");
		File controllerPkg = new File(meta.getPackageDirectory() + File.separator + "controller");
		File dtoPkg = new File(meta.getPackageDirectory() + File.separator + "dto");
		File exceptionPkg = new File(meta.getPackageDirectory() + File.separator + "exception");
		File modelPkg = new File(meta.getPackageDirectory() + File.separator + "model");
		File repoPkg = new File(meta.getPackageDirectory() + File.separator + "repo");
		File servicePkg = new File(meta.getPackageDirectory() + File.separator + "service");
		File implPkg = new File(meta.getPackageDirectory() + File.separator + "service" + File.separator + "impl");

		createDirectory(configPkg);
		createDirectory(controllerPkg);
		createDirectory(dtoPkg);
		createDirectory(exceptionPkg);
		createDirectory(modelPkg);
		createDirectory(repoPkg);
		// service must exist before service/impl, since mkdir creates only the final path element.
		createDirectory(servicePkg);
		createDirectory(implPkg);

		createEntities(meta);

		return null;
	}

	private void createEntities(CodeGenerator meta) throws Exception {

		// Only the "public" schema is read; each map value is one table's column list.
		Map<String, List<EntityInfo>> entityDetails = eService.getAllTablesInfo("public");
		
		// Each template is read once and reused for every table; String.replace in the generators
		// returns new strings, so these stay unchanged.
		String controllerTemplate = tempService.getFile(credentials.getController());
		String baseServiceTemplate = tempService.getFile(credentials.getBaseService());
		String serviceTemplate = tempService.getFile(credentials.getService());
		String repoTemplate = tempService.getFile(credentials.getRepo());
		String implTemplate = tempService.getFile(credentials.getImpl());
		String requestTemplate = tempService.getFile(credentials.getRequest());
		String responseTemplate = tempService.getFile(credentials.getResponse());
		String exceptionTemplate = tempService.getFile(credentials.getException());
		String objServiceTemplate = tempService.getFile(credentials.getObjService());
		String objServiceImplTemplate = tempService.getFile(credentials.getObjServiceImpl());

		// Shared files come before the per-table loop, and an exception here stops the whole run.
		sService.generateBaseService(meta, baseServiceTemplate);
		sService.generateCustomException(meta, exceptionTemplate);
		sService.generateObjectConvertorService(meta, objServiceTemplate);
		sService.generateObjectConvertorServiceImpl(meta,objServiceImplTemplate );
		dService.generateRequest(meta, requestTemplate);
		dService.generateResponse(meta, responseTemplate);

		// Tables run in parallel, so their files appear in no fixed order; within one table the
		// five generators run in sequence.
		entityDetails.entrySet().parallelStream().forEach(entry -> {
			
			List<EntityInfo> cols = entry.getValue();

			try {
				eService.generateEntityCode(cols, meta);
				// The table name is taken from the first column, so an empty list fails and lands
				// in the catch below.
				cService.generateControllerCode(cols.get(0).getTableName(), meta, controllerTemplate);
				sService.generateService(cols.get(0).getTableName(), meta, serviceTemplate);
				iService.generateImplementationCode(cols.get(0).getTableName(), meta, implTemplate);
				rService.generateRepositoryCode(cols.get(0).getTableName(), meta, repoTemplate);
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
	}

	public void createDirectory(File file) {
		if (file.exists() && file.isDirectory()) {
			log.info("Package Directory '" + file.getName().toUpperCase() + "' : Already Created",
					"Already Created: " + file.getAbsolutePath());
		} else {
			file.mkdir();
			log.info("Package Directory  '" + file.getName().toUpperCase() + "' :  Created",
					"Newly Created: " + file.getAbsolutePath());
		}
	}

}
