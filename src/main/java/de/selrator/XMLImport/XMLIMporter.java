/*
 * Converts an XML export containing <ClashResult and <ClashResultSpec tags into logic OWL text
 * made of header lines and a block of individuals. The public constructor first checks the file
 * for those tags and rewrites it without DOCTYPE and xml-stylesheet lines. init then applies the
 * classpath XSLT CatiaExport.xslt to turn the file into InferenceProblems objects. It walks each
 * problem's ID, Type and Value elements, building part and interference individuals in indis and
 * mirrored _S copies in indisSymetry. createStringForOntology renders both lists through
 * createABox, and the result is printed or written to the output file.
 */
package de.selrator.XMLImport;

import biba.Catia.InferenceProblems;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.lang.management.ManagementFactory;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.util.JAXBResult;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamSource;

public class XMLIMporter {
    
    /**
     * The no-argument constructor uses these defaults. The other constructor overwrites all three,
     * possibly with null, and a null lib or spec drops the library and import lines.
     */
    String lib = "flangeExample",
           spec = "definition",
           nameOfSpec = null;
    /**
     * Holds parts and interferences in reading order. The Value step finds a problem's two parts
     * at fixed offsets from the end, so nothing else may be added between its ID and Value
     * elements.
     */
    LinkedList<Individuum> indis = new LinkedList<Individuum>();
    /**
     * Holds the mirrored copies, named with an _S suffix. init adds one entry here for every entry
     * in indis, so both lists always have the same size, and the Value step indexes either list
     * with the other's size.
     */
    LinkedList<Individuum> indisSymetry = new LinkedList<Individuum>();
    /**
     * Whole-name translations that replace applies after it spells out umlauts.
     * initReplacementWords fills this map at the start of init.
     */
    HashMap <String, String> replaceNames = new HashMap<String, String>();
    /**
     * Holds the last text built by createStringForOntology; it stays empty until that method runs.
     */
    String result = "";

    /**
     * Picks one of two fixed paths, depending on whether the operating system name contains
     * Windows.
     */
    public String getStandardPath(){
        String path ="//home//vadmin//toTest4.het";
        if(ManagementFactory.getOperatingSystemMXBean().getName().indexOf("Windows") > -1){
            path = "C:\\toTest4.het";
        }
        return path;
    }
    /**
     * Writes each individual as an Individual line, a Types line and, if it has parameters, a
     * Facts block with one property-value pair per line and a comma after every pair but the last.
     * For params [Range, 2, firstPart, S1]: at a = 0, 0 is below 4 - 2, so Range 2 gets a comma;
     * at a = 2 the test fails, so firstPart S1 ends the block.
     */
    private String createABox(LinkedList<Individuum> indis){
        String result = new String();
        for(int i =0; i < indis.size(); i++){
            result+= "Individual: " + indis.get(i).getSName() + "\n";
            result+= "Types: " + indis.get(i).getSType()+ "\n";
            if(indis.get(i).getParams().size()>0){
                result +=" Facts: \n";
            for(int a = 0; a < indis.get(i).getParams().size(); a +=2){
                if(a < indis.get(i).getParams().size()-2){
                result += indis.get(i).getParams().get(a) + " " + indis.get(i).getParams().get(a+1) + ",\n";
                }
                else{
                  result += indis.get(i).getParams().get(a) + " " + indis.get(i).getParams().get(a+1)+ "\n";  
                }
                
            }
            
            }
        }
        return result;
    }
    /**
     * Builds the header from lib, spec and nameOfSpec and appends both lists of individuals. With
     * lib flangeExample, spec definition, no spec name and outputfile out.het, the text starts
     * with library out, logic OWL, from flangeExample get definition and spec myTest= definition
     * then, and it closes with end. With lib or spec null and no spec name, only the individuals
     * are returned.
     */
    public  String createStringForOntology(String outputfile){
        String pre ="\n", post= "\n";
        String result = new String();
        if(lib != null && spec != null){
            if(outputfile != null){
                String content = outputfile;
                // Only the last extension is cut, so a.b.het gives library a.b; a name without a
                // dot is used whole.
                if(outputfile.lastIndexOf(".")>-1){
                    content = outputfile.substring(0, outputfile.lastIndexOf("."));
                }
              result = result + "library " + content + " \n" ; 
            }
            pre = "from " + lib + " get "+ spec + " \n";
            post = spec + " then\n";
            
        }
        
        // A spec name alone still produces logic OWL and a spec line, but pre and post stay as
        // newlines, so there is no import line and no then.
        if((lib != null && spec != null) || (nameOfSpec!=null)){
        result = result + "logic OWL \n";
        if(nameOfSpec == null){
        result = result + pre + "spec myTest= " + post;
        }
        else{
            result = result + pre + "spec " + nameOfSpec + "= " + post;
        }     
       
        }
        // Mirrored individuals follow the originals, and each list keeps its own reading order.
        result = result + createABox(indis);
         result = result + createABox(indisSymetry);
       
         if((lib != null && spec != null) || (nameOfSpec!=null)){
        result = result + "end\n";
         }
         // Stored so that getResultText can return the same text later.
         this.result = result;
        return result;
    }
    public String getResultText(){
        return result;
    }
    /**
     * FileWriter uses the default charset, unlike the explicit UTF-8 rewrite in deleteDTDXSD.
     * Errors are printed and not rethrown, so the caller cannot tell whether the file was written.
     */
    public void writeFile(String filename, String input){
        try {                
            //Erzeuge Datei Dateiausgabestream 
            File ausgabedatei = new File(filename);
            FileWriter fw = new FileWriter(ausgabedatei);
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(input); 
            //schließe Ausgabestream
            bw.close();
        } catch (Exception e) {e.printStackTrace(System.out);}   
    }
    /**
     * Each key must be the exact string that replace produces, because the lookup matches only the
     * whole name.
     */
    public void initReplacementWords(){
        replaceNames.put("Ueberschneidung", "Interference");
        replaceNames.put("Flansch", "Flange");
        replaceNames.put("Flanschdeckel", "Flange_Cover");
        replaceNames.put("Dichtring", "Gasket");
        replaceNames.put("Schraube", "Screw");
        // These further keys also map to Interference, so a whole name equal to any of them gets
        // the same translation.
        replaceNames.put("?berschneidung", "Interference");
        replaceNames.put("\ufffdberschneidung", "Interference");
        replaceNames.put("\u00c3\u0153berschneidung", "Interference");
      
    }
    /**
     * Removes newlines, turns spaces into underscores and spells out umlauts, then swaps the whole
     * result for its English name if it is a key. For example, Flansch deckel becomes
     * Flansch_deckel, which is not a key and stays as it is, while Flanschdeckel becomes
     * Flange_Cover.
     */
    public String replace(String input){
        String result = input.replace("\n", "");
        result = result.replace(" ", "_");
        result = result.replace("Ü", "Ue");
        result = result.replace("ü", "ue");
        result = result.replace("Ö", "Oe");
        result = result.replace("ö", "oe");
        result = result.replace("Ä", "Ae");
        result = result.replace("ä", "ae");
        if(replaceNames.containsKey(result)){
            result = replaceNames.get(result);
        }
        //@todo weitere Fälle
       return result; 
    }
    /**
     * Reads the file as UTF-8, line by line, and accepts it once both substrings have been seen,
     * on the same line or on different lines. Because <ClashResultSpec contains <ClashResult, a
     * single line with <ClashResultSpec is enough. A read error is printed and, like a file
     * without the tags, gives false.
     */
    private boolean isDocumentForMe(String filename){
        try {                
            
            InputStreamReader fr = new InputStreamReader(new FileInputStream(filename), "UTF8");
            BufferedReader br = new BufferedReader(fr);
           
           
            String row = "";
    
            boolean isInFirtsCondotion = false, isInSecondCondotion = false; 
           while((row =br.readLine())!=null){
               if(row.indexOf("<ClashResult") > - 1){
                   isInFirtsCondotion = true;
               }
               if(row.indexOf("<ClashResultSpec") > - 1){
                   isInSecondCondotion = true;
               }
               if(isInFirtsCondotion && isInSecondCondotion){
                   br.close();
                   return true;
               }
            }
            br.close();
        }  catch (Exception e) {System.out.println("Eror"+e);}   
        
        // Reached on every rejection, so the constructor then prints its own not-supported message
        // as well.
        System.out.println("Error: File not supported");
        return false;
    }
    /**
     * Checks the file, then rewrites it in place as UTF-8 without any line that contains DOCTYPE
     * or xml-stylesheet, so the transform in init reads it without those declarations. Whole lines
     * are dropped, including any other markup on them. Returns true only if the check passed and
     * the rewrite finished.
     */
    private boolean  deleteDTDXSD(String filename){
         
        boolean toTest = isDocumentForMe(filename);
       
        if(toTest){
        try {                
            //Erzeuge Datei Dateiausgabestream 
            LinkedList<String> rows = new LinkedList<String>();
            
            InputStreamReader fr = new InputStreamReader(new FileInputStream(filename), "UTF8");
            BufferedReader br = new BufferedReader(fr);
           
           
            String row = "";
           while((row =br.readLine())!=null){
              
               if((row.indexOf("DOCTYPE") == -1) && (row.indexOf("xml-stylesheet") == -1)){
                   rows.add(row);
               }
               
            }br.close();
            File ausgabeDatei = new File(filename);
            BufferedWriter bw =new BufferedWriter(new OutputStreamWriter(new FileOutputStream(ausgabeDatei), "UTF8"));
            // Ab hier ist die Datei geleert: scheitert das Schreiben, wird sie nicht eingelesen
            toTest = false;
         for(int i = 0; i < rows.size(); i++){
                bw.write(rows.get(i));
                bw.newLine();
            }
            //schließe Ausgabestream
            bw.close();
            toTest = true;
        } catch (Exception e) {System.out.println(e);}   
        }
        return toTest;
    }
    /**
     * Transforms the stream with CatiaExport.xslt straight into JAXB objects, turns each problem
     * into individuals, and writes the text to out or prints it when out is null. Any exception,
     * such as a parse error in one problem, is printed and ends the run before any output, while
     * indis keeps whatever was added so far.
     */
    private void init(InputStream xmlStream, String out){
         initReplacementWords();
        ClassLoader loader =Thread.currentThread().getContextClassLoader();
        // Counts interferences across all problems, giving Interference_1, Interference_2 and so
        // on.
        int number=1;
        
        //einlesen der XSL Transformation
        InputStream xsltStream = loader.getResourceAsStream("CatiaExport.xslt");
       
      //Ziel der XSL mit der die XML zum Javaobjekt überführt wird
      Source xslSource = new StreamSource(xsltStream);
      
       //Quelle der XML mit der Catia XML, die zur Ausgabe in das Java Objekt überführt wird
      // bei JAXP wird die XML nun als Java Objekte eingelesen
      Source xmlSource = new StreamSource(xmlStream);
      // Hold the latest interference names, which the Value step uses for the inverse facts on the
      // parts.
      String name = "";
      String name_s = "";
      try {
     //Create a JAXBContext
      JAXBContext jc = JAXBContext.newInstance( "biba.Catia" );
     //Create a JAXBResult
      JAXBResult jaxbresult = new JAXBResult( jc );
     // Create an transformer
      TransformerFactory transFact = TransformerFactory.newInstance();
      // The transform writes straight into jaxbresult, so the XSLT output must match the
      // InferenceProblems binding for getResult to return that root object.
      Transformer trans = transFact.newTransformer( xslSource );
      trans.transform( xmlSource, jaxbresult );
    //retrieve a reference to the InferenceProblems
    InferenceProblems inferenceProblems = (InferenceProblems) jaxbresult.getResult();
    //get the array in the xml file
    List<InferenceProblems.InferenceProblem> allInferences = inferenceProblems.getInferenceProblem();
    for (int index = 0; index < allInferences.size(); index++){
        List<JAXBElement<String>> content = allInferences.get(index).getContent();
        String type, partName, value;
        
        if(content != null){
                   Individuum interference = null, interference_s = null; 
                   
                     int i = 0;
                     // Each Value element links back through the last three entries of indis. It
                     // expects those to be the two parts followed by this interference, that is
                     // ID, ID, Type earlier in the same problem. Without a prior Type,
                     // interference is null.
                     while (i < content.size()){//laufe alle relevanten xml Tags durch, ID, Value, Type
                        //Interferenzen treffen sich bei namensanalyse auf den gleichen Individuen, 
                         /**
                          @todo vereinfachen f.enum
                          */ 
                       if(content.get(i).getName().toString().indexOf("ID") >-1){  
                        // An ID value is a type, a space, then the part name in parentheses.
                        // Schraube (S1) gives partName S1 and type Schraube, which replace turns
                        // into Screw. The character just before the first ( is dropped, so the
                        // space must be there, and a value without ( or ) throws and ends the
                        // import.
                        partName = content.get(i).getValue().substring(content.get(i).getValue().indexOf("(")+1, content.get(i).getValue().indexOf(")"));
                        type = content.get(i).getValue().substring(0, content.get(i).getValue().indexOf("(")-1);
                        
                        Individuum indi = new Individuum();
                        partName = replace(partName);
                        type = replace(type);
                        indi.setSName(partName);
                        indi.setSType(type);
                        Individuum indi_s = new Individuum();
                        // Applying replace a second time leaves type unchanged, because no
                        // translated name is itself a key and the output has no spaces or umlauts.
                        type = replace(type);
                        indi_s.setSName(partName+"_S");
                        indi_s.setSType(type);
                        indisSymetry.add(indi_s);
                        indis.add(indi);
                       }
                       if(content.get(i).getName().toString().indexOf("Type") >-1){
                           Individuum indi = new Individuum();
                           interference = indi;
                           // The name is set before replace, which cannot change it. name keeps
                           // this value for the inverse facts in the Value step.
                           name = "Interference_"+number;
                           type = content.get(i).getValue();
                           indi.setSName(name);
                           name = replace(name);
                        type = replace(type);
                           indi.setSType(type);
                           indis.add(indi);
                           Individuum indi_s = new Individuum();
                           interference_s = indi_s;
                           // number is raised only after both names are built, so Interference_1
                           // pairs with Interference_1_S.
                           name_s = "Interference"+"_"+number+"_S";
                           number++;
                           indi_s.setSName(name_s);
                        type = replace(type);
                           indi_s.setSType(type);
                           indisSymetry.add(indi_s);
                       }
                       if(content.get(i).getName().toString().indexOf("Value") >-1){
                           
                           // Only the text before the first space is the number: 2,5 mm gives 2,5,
                           // then 2.5, and the cast truncates that to 2. A value without a space,
                           // or a number that does not parse, throws and ends the import.
                           value = content.get(i).getValue().substring(0, content.get(i).getValue().indexOf(" "));
                           
                           // A first word containing Nicht gives range 0 without any parsing.
                           if(value.indexOf("Nicht") == -1){
                                value = value.replace(",", ".");
                                int zahl = (int)Double.valueOf(value).doubleValue();
                                interference.addParam("Range", String.valueOf(zahl));
                                interference_s.addParam("Range", String.valueOf(zahl));
                           }
                           else{
                               interference.addParam("Range", "0");
                               interference_s.addParam("Range", "0");
                           }
                           // The interference gets facts naming its parts, and each part gets the
                           // matching inverse fact naming the interference.
                           interference.addParam("firstPart",indis.get(indis.size()-3).getSName());
                           // The mirrored copy takes the later part as firstPart, so first and
                           // second are swapped relative to interference.
                           interference_s.addParam("firstPart",indisSymetry.get(indisSymetry.size()-2).getSName());
                           // These property keys end with a space, so createABox writes two spaces
                           // before the interference name.
                           indis.get(indis.size()-3).addParam("inverse_of_firstPart ", name);
                           indis.get(indis.size()-2).addParam("inverse_of_secondPart ", name);
                           
                           // Both lists have the same size, so indis.size() also indexes
                           // indisSymetry. The mirrored parts get their inverses in swapped roles,
                           // with the later part as first.
                           indisSymetry.get(indis.size()-2).addParam("inverse_of_firstPart ", name_s);
                           indisSymetry.get(indis.size()-3).addParam("inverse_of_secondPart ", name_s);
                           
                           // secondPart is the later part for the interference and the earlier
                           // part for its mirror.
                           interference.addParam("secondPart",indis.get(indisSymetry.size()-2).getSName());
                           interference_s.addParam("secondPart",indisSymetry.get(indisSymetry.size()-3).getSName());
                                                      
                       } 
                       i++;
                     }
               }
            }
    
    // With no output file, the text goes to standard output, and createStringForOntology gets
    // null, so no library line is written.
    if(out == null){
            System.out.println(createStringForOntology(out));
        }
    else{
            writeFile(out, createStringForOntology(out));
        }
}
  catch(Exception e){
      System.out.println(e);
      e.printStackTrace();
  } 
}
   /**
    * Reads the classpath resource neuerTest.xml, skips the tag check and the rewrite, keeps the
    * default lib and spec, and prints the result.
    */
   public XMLIMporter() {
        //einlesen der XML
       String file = "neuerTest.xml";
           ClassLoader loader = Thread.currentThread().getContextClassLoader();
           InputStream xmlStream =loader.getResourceAsStream(file);
           init(xmlStream, null);
        
   }
   /**
    * The arguments replace the defaults even when they are null. The file is opened for init only
    * after deleteDTDXSD has accepted and rewritten it, and try-with-resources closes the stream
    * after init returns.
    */
   public XMLIMporter(String file, String out, String li, String sp , String meinSpec) {
       lib = li;
       spec = sp;
       nameOfSpec = meinSpec;
           if(deleteDTDXSD(file)){
           try (FileInputStream f = new FileInputStream(file)) {
        init(f, out);
        
    } catch (IOException e) {
        e.printStackTrace();
    } 
           }
           else{
              System.out.println("Error: File not supported"); 
           }
   }
}
