/*
 * Builds Java objects from a source XML tree according to a config XML tree whose header declares
 * class aliases, array classes and the methods or attributes (invokers) each class exposes.
 * Callers set a config and a source (by file, document or element), may validate the config
 * header, then call createObjects. That call loads the header into alias tables, checks every
 * alias named under the objects element, pairs config elements with source elements by matching
 * tag names, and instantiates and fills objects from those pairs. Nested config elements that
 * declare a class are built recursively, and a stack of enclosing objects lets an outer class's
 * invokers be applied from inner elements. A trial expiry check can make createObjects return a
 * message string instead of an object.
 */
package com.cylador;

import com.cylador.fountation.ArrayInterface;
import com.cylador.fountation.Invoker;
import com.cylador.fountation.MapInterface;
import com.cylador.xmlhandlers.ArrayClassValidator;
import com.cylador.xmlhandlers.AttributeValidator;
import com.cylador.xmlhandlers.ClassValidator;
import com.cylador.xmlhandlers.MethodValidator;
import com.sun.xml.tree.XmlDocument;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ObjGeneratorTrial
{
	/**
	 * Invokers from the header, keyed as class alias, a dot, then the method or attribute name,
	 * e.g. alias "emp" with method "setName" gives key "emp.setName".
	 */
	OGHashtable methodList = new OGHashtable();
	/**
	 * ClassDescription per header alias, covering both plain classes and array classes.
	 */
	OGHashtable classList = new OGHashtable();
	/**
	 * Objects whose nested child element is currently being built, innermost on top, so that
	 * child's invokers can fall back to the enclosing object.
	 */
	Stack parents=new Stack();
	/**
	 * Maps each object on the parents stack to its ClassDescription; entries are added and removed
	 * together with the stack push and pop.
	 */
	OGHashtable parentCDs=new OGHashtable();
	/**
	 * Each source and config setter clears its flag first and sets it last, so a failed read
	 * leaves the flag false while the previous root stays in place.
	 */
	boolean sourceSet=false;
	boolean configSet = false;
	/**
	 * Reset by every config setter; set only after validateHeader passes.
	 */
	boolean configValidationDone=false;
	String  configFileName;
	String sourceFileName;

	Element sourceRoot=null;
	Element configRoot=null;
	Element configElement;

	ClassValidator classVal=new ClassValidator();
	MethodValidator methodVal=new MethodValidator();
	AttributeValidator attributeVal = new AttributeValidator();
        ArrayClassValidator arrayVal=new ArrayClassValidator();

	/**
	 * Parses the file into a DOM and keeps only its document element as the source root; the
	 * boolean is handed straight to the parser.
	 */
	public void setSourceFile(String sourceXML,boolean hasDTD) throws IOException,SAXException
	{
		sourceSet=false;

		sourceFileName=sourceXML;     //file name of source xml
		FileInputStream fis=new FileInputStream(sourceXML);

		XmlDocument source = XmlDocument.createXmlDocument(fis,hasDTD);
		sourceRoot = source.getDocumentElement();

		fis.close();
		sourceSet=true;
	}
	
	/**
	 * Same pattern as setSourceFile, but the parser reads the file through its URI string, and any
	 * earlier validation result is cleared.
	 */
	public void setObjConfigFile(String configXML,boolean hasDTD) throws IOException,SAXException
	{
		configSet=false;
		configValidationDone=false;
		
		configFileName=configXML;		//file name of generator xml
		FileInputStream fis=new FileInputStream(configXML);
		XmlDocument config = XmlDocument.createXmlDocument(new File(configXML).toURI().toString(),hasDTD);

		configRoot=config.getDocumentElement();
		fis.close();

		configSet=true;
	}

	/**
	 * Takes the root of an already parsed document; the file name field gets a fixed label because
	 * no file is involved.
	 */
	public void setSourceDoc(XmlDocument doc) 
	{
		sourceSet=false;
		
		sourceFileName="Source Document";
		
		sourceRoot =doc.getDocumentElement();
		sourceSet=true;
	}

	public void setObjConfigDoc(XmlDocument doc) 
	{
		configSet=false;
		
		configValidationDone=false;
		
		configFileName="Config Document";
		
		configRoot=doc.getDocumentElement();
		
		configSet=true;
	}

	/**
	 * Uses the given element directly as the source root, so the source need not be a whole
	 * document.
	 */
	public void setSourceEle(Element ele)
	{
		sourceSet=false;
		
		sourceFileName="Source Element";
		
		sourceRoot=ele;

		sourceSet=true;
	}

	public void setObjConfigEle(Element ele)
	{
		configSet=false;
		
		configValidationDone=false;
		
		configFileName="Config Element";
		
		configRoot=ele;
		
		configSet=true;
	}

	/**
	 * Fails with the not-set message when no config was given, and with the vendor message if the
	 * flag is set but the root is null.
	 */
	public void validateObjConfigFile() throws OGValidationException
	{
		if(configSet)
		{
			if(configRoot!=null)
			{
				validateHeader();

                configValidationDone=true;

			}else
			{
				throw new OGValidationException(Messages.EXEP_CONTACT_APPLICTION_VENDOR);
			}
			
		}else
		{
			throw new OGValidationException(Messages.EXEP_CONFIG_FILE_NOT_SET);
		}
	}
	
	/**
	 * Both trees must be set first; the config header must be loaded before the check step,
	 * because that step looks every alias up in the tables the header fills.
	 */
	public Object createObjects() throws OGValidationException,OGObjectGenerationException
	{
		Object retObject=null;

		if (!configSet)
			throw new OGObjectGenerationException("Config Element is not set");

		if (!sourceSet)
			throw new OGObjectGenerationException("Source Element is not set");
			
		loadHeaderDefinitions();

		// A non-null status is the trial expiry message, returned to the caller in place of a
		// built object.
		String status = checkConfigElement((Element)configRoot.getElementsByTagName(AppTagNames.OBGEN_OBJECTS_TAG).item(0));
		if (status!=null)
			return status;

		// Pairs of matching source and config elements, collected in document order, that become
		// objects.
		ChildOGElementList celRoot=new ChildOGElementList();

		NodeList nl=configRoot.getElementsByTagName(AppTagNames.OBGEN_OBJECTS_TAG);

		if(nl!=null && nl.getLength()>0)
		{
			ChildElementList cel=new ChildElementList((Element)nl.item(0));


			// Each direct child of the objects element is matched against the source root itself,
			// so the first child's tag has to equal the source root's tag.
			for(int i=0;i<cel.count();i++)
			{
				 collectObjectElements(celRoot,cel.get(i),sourceRoot);
			}
		}
		
		// Only the collected pairs are used from here on; the source tree is reached through them.
		retObject=buildRootObject(celRoot);




		return retObject;
	}
	
	/**
	 * Needs exactly one header element directly under the config root, holding a version element
	 * whose "no" attribute is exactly "1.0"; zero headers, two or more headers, a missing version,
	 * an empty "no" or any other value each throw their own message.
	 */
	private void validateHeader() throws OGValidationException
	{
							   ChildElementList cel = new ChildElementList(configRoot,
									   AppTagNames.HEADER_TAG);
							   if (cel.count() == 1)
							   {
								   ChildElementList c = new ChildElementList(cel.get(0),
										   AppTagNames.VERSION_TAG);
								   if (c.count() > 0)
								   {
									   // DOM getAttribute gives an empty string for an absent
									   // attribute, so the empty check catches a missing "no".
									   String ver = c.get(0).getAttribute("no");
									   if (!ver.equals(""))
									   {
										   if (!ver.equals("1.0"))
										   {
											   throw new OGValidationException(
													   "The Config Element is version " +
													   ver +
													   " this librery supports only version 1.0");
										   }
									   }
									   else
									   {
										   throw new OGValidationException(
												   "The Config Element does not have attribute 'no' defined in the Tag '<Version>' ");
									   }
								   }
								   else
								   {
									   throw new OGValidationException(
											   "The Config Element does not have <" + AppTagNames.VERSION_TAG +
											   "> defined under '<" + AppTagNames.HEADER_TAG + ">' ");
								   }
							   }
							   else
							   {
								   if (cel.count() < 1)
								   {
									   throw new OGValidationException("The Config Element does not have '<" +
											   AppTagNames.HEADER_TAG + ">' element under '<" +
											   AppTagNames.RULES_TAG + ">' ");
								   }
								   else
								   {
									   throw new OGValidationException(
											   "The Config Element has more than one '<" +
											   AppTagNames.HEADER_TAG + ">' element under '<" +
											   AppTagNames.RULES_TAG + ">' ");
								   }
							   }
	}

   /**
    * Walks config and source trees in step; config elements without a class attribute are
    * containers, and the walk stops at the first level that names a class.
    */
   private void collectObjectElements(ChildOGElementList celRoot,Element eleConfig,Element eleSource) throws OGObjectGenerationException
   {

	// A tag mismatch means the config shape does not fit the source at this level, so generation
	// stops.
	if(!eleConfig.getTagName().equals(eleSource.getTagName()))
	{
		throw new OGObjectGenerationException("The Source Xml root tag '"
					+ eleSource.getTagName() +"' in Source does not match with config root tag '" +
					 eleConfig.getTagName()+"' in Config Element in position ");

	}

	String clsName = eleConfig.getAttribute(AppTagNames.OBGEN_CLASS_TAG);

	// Container case: each config child is matched with every source child of the same tag, so a
	// source with three "item" children under one config "item" gives three recursive calls.
	if(clsName==null || clsName.trim().equals(""))
	{
		ChildElementList celConfig=new ChildElementList(eleConfig);

		for(int i=0;i<celConfig.count();i++)
		{
			ChildElementList celSource=new ChildElementList(eleSource,celConfig.get(i).getTagName());

			for(int j=0;j<celSource.count();j++)
			{
				collectObjectElements(celRoot,celConfig.get(i),celSource.get(j));
			}
		}
	}else
 	{
		// The class-bearing element is recorded with its source counterpart; its descendants are
		// handled later by populateObject.
		celRoot.add(new OGElement(eleSource,eleConfig));
	}
   }

   /**
    * Fills classList and methodList from the first header element found anywhere in the config; if
    * there is no header nothing is loaded and no error is raised here.
    */
   private void loadHeaderDefinitions() throws OGObjectGenerationException
   {
	   if (configSet)
	   {
		   NodeList nl = configRoot.getElementsByTagName(AppTagNames.HEADER_TAG);

		   if (nl.getLength() > 0)
		   {
			   boolean hasClasses = false;
			   boolean hasMethods = false;
			   boolean hasAttributes = false;

			   ChildElementList celClass = new ChildElementList( (Element) nl.item(0),
					   AppTagNames.CLASS_DECL_TAG);
			   for (int i = 0; i < celClass.count(); i++)
			   {
				   hasClasses = true;
				   ClassDescription clsDesc = new ClassDescription();
				   classVal.validate(celClass.get(i));
				   clsDesc.name = celClass.get(i).getAttribute("name").trim();
				   clsDesc.alias = celClass.get(i).getAttribute("alias").trim();
				   clsDesc.type = ClassDescription.OBJECT;
				   // The third argument is a description of the declaring element, passed along
				   // for OGHashtable's messages.
				   classList.put(clsDesc.alias, clsDesc, " class alias " + celClass.get(i).toString());

				   ChildElementList celMethods = new ChildElementList(celClass.get(i),
						   AppTagNames.METHOD_TAG);
				   // Reset per class so the emptiness check below applies to each class on its
				   // own.
				   hasMethods = false;
				   hasAttributes = false;
				   for (int j = 0; j < celMethods.count(); j++)
				   {
					   hasMethods = true;
					   methodVal.validate(celMethods.get(j));
					   String mthdName = celMethods.get(j).getAttribute("name").trim();
					   String mthdInputType = celMethods.get(j).getAttribute("param").
						 trim();
					   // Methods and attributes share one key space, so an attribute and a method
					   // with the same name under one alias share a key.
					   String key = clsDesc.alias + "." + mthdName;
					   methodList.put(key, new Methods(clsDesc.name, mthdName, mthdInputType,
													   celMethods.get(j)),
									  "The method " + celMethods.get(j).toString());
				   }
				   celMethods = new ChildElementList(celClass.get(i), AppTagNames.ATTRIBUTE_TAG);

				   for (int j = 0; j < celMethods.count(); j++)
				   {
					   hasAttributes = true;
					   attributeVal.validate(celMethods.get(j));
					   String mthdName = celMethods.get(j).getAttribute("name").trim();
                                           String mthdInputType = celMethods.get(j).getAttribute("type").trim();
                                           String key = clsDesc.alias + "." + mthdName;
 					   methodList.put(key, new Attributes(clsDesc.name, mthdName,
										  mthdInputType,
										  celMethods.get(j)),
									   " attribute " + celMethods.get(j).toString());
				   }
				   // A class with neither methods nor attributes is rejected.
				   if (!hasAttributes && !hasMethods)
					   throw new
							   OGObjectGenerationException(
									   "There are no methods or attributes defined for the class: " +
									   clsDesc.name + " in the config XML");
			   }
			   // Plain classes are required even when array classes are declared; a header with
			   // only array classes fails here.
			   if (!hasClasses )
				   throw new OGObjectGenerationException("There are no classes defined in the header of the config XML");

			   // Array classes are read after plain classes; each must implement one of the four
			   // collection interfaces, checked through getArrayInterfaceName.
			   celClass = new ChildElementList( (Element) nl.item(0), AppTagNames.ARRAY_CLASS_DECL_TAG);
			   for (int i = 0; i < celClass.count(); i++)
			   {
				   ClassDescription clsDesc = new ClassDescription();
				   arrayVal.validate(celClass.get(i));
				   clsDesc.name = celClass.get(i).getAttribute("name").trim();
				   clsDesc.arryType = getArrayInterfaceName(clsDesc.name);
				   clsDesc.alias = celClass.get(i).getAttribute("alias").trim();
				   clsDesc.type = ClassDescription.ARRAY;

				   classList.put(clsDesc.alias, clsDesc,
						   			   " array class alias " + celClass.get(i).toString());
			   }

		   }

	   }
	   else
	   {
		   throw new OGObjectGenerationException("No config file is set");
	   }
   }
   /**
    * Recursively checks a config element and its subtree: every attribute must be non-empty and
    * name a known class, array class or invoker, and any non-blank text content must name an
    * invoker.
    */
   private String checkConfigElement(Element ele) throws OGObjectGenerationException
   {
	   String val;
	   String name;
	   NamedNodeMap nnm=ele.getAttributes();
	   // A clone without children, used only to build message text for this element.
	   Element cEle = (Element) ele.cloneNode(false);
	   for (int i=0;i<nnm.getLength();i++)

	   {
		   val = nnm.item(i).getNodeValue().trim();
		   name = nnm.item(i).getNodeName();
		   if (val==null || "".equals(val))
			   throw new OGObjectGenerationException(cEle.toString() +
			   "The attribute " + name + " has null or empty value defined in Config Element");

		   // The lookups discard their results; they serve only as existence checks inside
		   // OGHashtable.get, which receives a description for its message. The map key attribute
		   // holds a free value, so it is not looked up.
		   if (name.equals(AppTagNames.OBGEN_CLASS_TAG))
			   classList.get(val, cEle.toString()+" Class");
		   else if (name.equals(AppTagNames.OBGEN_ARRAYCLASS_TAG))
			   classList.get(val, cEle.toString()+" Class");
			else if (name.equals(AppTagNames.OBGEN_SET_INVOKER_TAG))
				methodList.get(val, cEle.toString()+" Method or Attribute"); //The methode exists
			else if (name.equals(AppTagNames.MAP_KEY_TAG))
				;
			else
				methodList.get(val, cEle.toString()+" Method or Attribute"); //The methode exists

	   }

	   // trial expiry check
	   Date today = new Date();
	   // Once the current time passes this fixed calendar point, the expiry message is returned
	   // and the child walk below is skipped.
	   GregorianCalendar exDate = new GregorianCalendar(2001,2,12);

	   if (today.getTime()>exDate.getTime().getTime() )
		   return Messages.EXP_MESSAGE;

	   // Only the outermost call's return value reaches createObjects; the recursive calls are
	   // made for their exceptions.
	   NodeList cnl=ele.getChildNodes();
	   for (int j=0;j<cnl.getLength();j++)
	   {
		   if (cnl.item(j).getNodeType() == Node.ELEMENT_NODE)
			   checkConfigElement((Element)cnl.item(j));
		   else if (cnl.item(j).getNodeType() == Node.TEXT_NODE)
		   {
			   // Text under an element that has no class is read as an invoker key, matching how
			   // populateObject treats leaf text.
			   val=cnl.item(j).getNodeValue().trim();
			   if (val!=null && !"".equals(val))
				   methodList.get(val, cEle.toString()+" Method or Attribute"); //The methode exists
		   }
	   }
	   return null;
   }

   /**
    * The first pair decides the result: if its config element names an array class, every pair
    * goes into one new collection; otherwise only the first pair becomes the returned object and
    * any others are not used.
    */
   private Object buildRootObject(ChildOGElementList cogelRoot) throws OGObjectGenerationException
   {
	   Object retObject=null;

	   if (cogelRoot.count()>=1)
	   {
		   if (cogelRoot.count()>0)
		   {
			   String arrayName=cogelRoot.get(0).configEle.getAttribute(AppTagNames.OBGEN_ARRAYCLASS_TAG);
			   if(arrayName!=null && !arrayName.trim().equals(""))
			   {
				   Object arrayObject=createArrayObject(arrayName);
				   retObject=arrayObject;
				   fillArray(arrayObject,cogelRoot);
			   }else
			   {
				   retObject=createObject(cogelRoot.get(0));
			   }
		   }
	   }

	   return retObject;
   }

   /**
    * Looks the alias up in classList and returns the instance ClassObjectCreater.loadClass gives
    * for the declared class name.
    */
   private Object createArrayObject(String arrayName) throws OGObjectGenerationException
   {
	   Object retObject=null;

	   ClassDescription cd=(ClassDescription)classList.get(arrayName, "ArrayClass");
	   retObject=ClassObjectCreater.loadClass(cd.name);

	   return retObject;
   }

   /**
    * Builds one object per pair and adds it in the way the collection's interface requires, found
    * from the runtime class of the collection.
    */
   private void fillArray(Object arrayObject,ChildOGElementList celRoot ) throws OGObjectGenerationException
   {
	   String arrayType=getArrayInterfaceName(arrayObject.getClass().getName());
	   Object obj;
	   for(int i=0;i<celRoot.count();i++)
	   {
		   obj=createObject(celRoot.get(i));

		   if (arrayType.equals("java.util.List"))
		   	((List)arrayObject).add(obj);
		   else if (arrayType.equals("java.util.Map"))
		   {
			   // A blank or missing key becomes "KeyNotFound"; on a clash the key is replaced by
			   // "KeyNotFound0", then "KeyNotFound1", until free, so a second blank key is stored
			   // under "KeyNotFound0".
			   String key = celRoot.get(i).getMapKey();
			   if (key == null || key.trim().equals(""))
				   key = "KeyNotFound";
			   int count = 0;
			   while (((Map)arrayObject).get(key) != null)
			   {
				   key = "KeyNotFound" + count;
				   count++;
			   }
			   ((Map)arrayObject).put(key, obj);
		   }
		   else if (arrayType.equals("com.cylador.fountation.ArrayInterface"))
		   	((ArrayInterface)arrayObject).add(obj);
		   else if (arrayType.equals("com.cylador.fountation.MapInterface"))
		   {
			   String key = celRoot.get(i).getMapKey();
			   if (key == null || key.trim().equals(""))
				   key = "KeyNotFound";
			   int count = 0;
			   while (((MapInterface)arrayObject).get(key) != null)
			   {
				   key = key + count;
			   }
			   ((MapInterface)arrayObject).put(key, obj);
		   }
	   }
   }

   /**
    * The config element's class attribute is the alias; the new instance is filled as a root so
    * its own nested class attribute is not treated as a child object.
    */
   private Object createObject(OGElement oge) throws OGObjectGenerationException
   {
	   Element configEle=oge.configEle;
	   String className=configEle.getAttribute(AppTagNames.OBGEN_CLASS_TAG);
	   ClassDescription cd=(ClassDescription)classList.get(className, "Class");
	   Object theClass = ClassObjectCreater.loadClass(cd.name);
	   populateObject(theClass,className,oge,true);

	   return theClass;
   }

   /**
    * Applies one source element to theClass: attribute values first, then either a nested object
    * (non-root element that declares a class), recursion into config children, or leaf text.
    */
   private void populateObject(Object theClass,String classAlias,OGElement oge,boolean rootClass) throws OGObjectGenerationException
   {
	   Element sourceEle=oge.sourceEle;
	   Element configEle=oge.configEle;

   	   String className=classAlias;
   	   ClassDescription cd=(ClassDescription)classList.get(className, "Class");
   	   OGAttributeList attList=new OGAttributeList(configEle);

   	   // Each config attribute's value names an invoker, and the source attribute of the same name
   	   // gives the value; DOM gives an empty string when the source lacks it.
   	   for(int i=0;i<attList.count();i++)
   	   {
   	   	   String configAttrName=attList.get(i);
   	   	   String configAttrMethod=configEle.getAttribute(configAttrName);
   	   	   String SourceAttrValue=sourceEle.getAttribute(configAttrName);
   	   	   Invoker md = (Invoker)methodList.get(configAttrMethod, "Method or Attribute");
		   // An invoker of the current class sets theClass; otherwise the innermost enclosing
		   // object is tried, and an invoker matching neither class is skipped.
		   if (md!=null)
   	   	   if (md.getClassName().equals(cd.name))
	   		   md.setValue(theClass,SourceAttrValue);
			else if (!parents.empty())
			{
				Object po = parents.peek();
				ClassDescription pcd = (ClassDescription)parentCDs.get(po,"Parent Class Description");
				if (md.getClassName().equals(pcd.name))
					md.setValue(po,SourceAttrValue);
			}

   	   }

   	   // A nested element that declares a class needs a set-invoker attribute to attach the new
   	   // object to theClass and a class attribute for the element type.
   	   if ( !rootClass && attList.isClassDefined())
   	   {
		   String strArrayName = attList.getObGenArrayClassName();
		   String strClssName	 = attList.getObGenClassName();
		   String strInvokerName = attList.getObGenSetInvokerName();

		   if (strInvokerName == null || "".equals(strInvokerName.trim()))
		   {
			   Element cEle = (Element) configEle.cloneNode(false);
			   throw new OGObjectGenerationException("Element " + cEle.toString() +"" +
				   		" doesn't have an attribute '" + AppTagNames.OBGEN_SET_INVOKER_TAG +
					   "' defined");
		   }

		   if (strClssName == null || "".equals(strClssName.trim()))
		   {
			   Element cEle = (Element) configEle.cloneNode(false);
			   throw new OGObjectGenerationException("Element " + cEle.toString() +"" +
				   		" doesn't have an attribute '" + AppTagNames.OBGEN_CLASS_TAG + "' defined");
		   }

		   Object obj;
		   // Array case: the collection is created and attached first, then filled from every
		   // sibling of the source element sharing the config tag, so repeated elements land in
		   // one collection.
		   if (strArrayName != null && !strArrayName.equals(""))
		   {
			   if (strClssName != null && !strClssName.equals(""))
			   	classList.get(strClssName, "Class");

			   ClassDescription cdArray = (ClassDescription) classList.get(strArrayName, "ArrayClass");
			   Invoker in	 = (Invoker)methodList.get(strInvokerName, "Method or Attribute");

			   obj = ClassObjectCreater.loadClass(cdArray.name);
			   in.setValue(theClass, obj);

			   ChildElementList ce = new ChildElementList((Element)sourceEle.getParentNode(),configEle.getNodeName());
			   ChildOGElementList cogel = new ChildOGElementList();
			   for (int t=0;t<ce.count();t++)
				   cogel.add(new OGElement(ce.get(t),configEle));
			   fillArray(obj,cogel);
		   }
		   else if (strClssName != null && !strClssName.equals(""))
		   {
			   if (strClssName != null && !strClssName.equals(""))
			    	classList.get(strClssName, "Class");
			   // The push comes before the child is built, so the child's invokers that belong to
			   // this class reach theClass through the stack; the pop afterwards restores the
			   // previous parent.
			   parents.push(theClass);
			   parentCDs.put(theClass,cd,"Putting parent obj failed");

			   // The same pair is built again as a root, which creates the nested class and
			   // processes its attributes and children.
			   obj = createObject(new OGElement(sourceEle,configEle));

			   Invoker in	 = (Invoker)methodList.get(strInvokerName, "Method or Attribute");
			   in.setValue(theClass,obj);

			   parents.pop();
			   parentCDs.remove(theClass);
			}

	   }else
	   {
		   // Matches are collected for all config children before any is populated, so populate
		   // order follows config child order, then source order within each tag.
		   ChildElementList configCel=new ChildElementList(configEle);

		   if(configCel.count()>0)
		   {
			   ChildOGElementList col=new ChildOGElementList();

			   for(int l=0;l<configCel.count();l++)
			   {
				   Element conEle=configCel.get(l);
				   ChildElementList sourceCel=new ChildElementList(sourceEle,configCel.get(l).getTagName());
				   for(int p=0;p<sourceCel.count();p++)
				   {
					   Element sorEle=sourceCel.get(p);
					   col.add(new OGElement(sorEle,conEle));
				   }
			   }

			   for(int s=0;s<col.count();s++)
			   {
				   populateObject(theClass,className,col.get(s),false);
			   }
		   }else
		   {
			   // Leaf case: the config element's first text child names the invoker, and all text
			   // of the source element's child nodes is joined as the value, e.g. source "Jo"
			   // followed by an element holding "e" gives "Joe".
			   Node nd=configEle.getFirstChild();
			   if (nd!=null && nd.getNodeType()==Node.TEXT_NODE)
			   {
				   String val="";
				   String strMethode = configEle.getFirstChild().getNodeValue().trim();
				   if (strMethode!=null && !"".equals(strMethode))
				   {
				   		for (int b=0;b<sourceEle.getChildNodes().getLength();b++)
						 val+=sourceEle.getChildNodes().item(b).getTextContent();
				   	   Invoker md = (Invoker)methodList.get(strMethode, "Method or Attribute");
					   if (md!=null)
					   {
						   if (md.getClassName().equals(cd.name))
						   	md.setValue(theClass,val);
						   else if (!parents.empty())
						   {
							   Object po = parents.peek();
							   ClassDescription pcd = (ClassDescription)parentCDs.get(po,"Parent Class Description");
							   if (md.getClassName().equals(pcd.name))
								   md.setValue(po,val);
						   }
					   }
				   }
			   }
		   }
	   }



   }

   /**
    * Returns the first directly declared interface of the class that is List, Map, ArrayInterface
    * or MapInterface; getInterfaces does not include interfaces inherited only through
    * superclasses.
    */
   private String getArrayInterfaceName(String name) throws OGObjectGenerationException
   {
          if (name==null || "".equals(name.trim()))
           	throw new OGObjectGenerationException("The class name: "+name+" is empty");

   	   String theName = name.trim();
 	   Class cls = ClassObjectCreater.getClass(theName);
	   Class[] ifs = cls.getInterfaces();
	   for (int i=0;i<ifs.length;i++)
	   {
		   String nm = ifs[i].getName();
		   if (nm.equals("com.cylador.fountation.ArrayInterface") ||
			   nm.equals("com.cylador.fountation.MapInterface") ||
			   nm.equals("java.util.Map") ||
			   nm.equals("java.util.List"))
			   return nm;
	   }
	   // Reached when none of the four interfaces is declared directly by the class.
	   String msg = "The arry class " + name + " should implement one of the interfaces" +
	   	"java.util.List," + "java.util.Map, com.cylador.fountation.ArrayInterface or " +
		   "com.cylador.fountation.MapInterface";
	   throw new OGObjectGenerationException(msg);
   }

 }
