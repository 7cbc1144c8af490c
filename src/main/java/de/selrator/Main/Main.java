/*
 * Command-line entry point that reads flag/value pairs and passes the input file, output file,
 * library, spec and spec name to the XMLIMporter constructor, which does all the work.
 */
package de.selrator.Main;

import de.selrator.XMLImport.XMLIMporter;

public class Main {

    
    public static void main (String args[]){
       
        String file = null, outputFile = null, lib = null, spec = null, myspec = null;
        boolean isRightParas = true;
        // An even, non-zero count ensures args[i+1] exists for every flag. A repeated flag keeps
        // its last value, and any flag left out stays null.
        if(args != null && args.length%2 == 0 && args.length != 0){
            int i = 0;
            while(i<args.length){
                if(args[i].equals("-f")){
                    file = args[i+1];
                }
                else if(args[i].equals("-o")){
                    outputFile = args[i+1];
                }
                else if(args[i].equals("-l")){
                    lib = args[i+1];
                }
                else if(args[i].equals("-s")){
                    spec = args[i+1];
                }
                else if(args[i].equals("-n")){
                    myspec = args[i+1];
                }
                else{
                    // An unknown flag stops the import, but the loop still checks the remaining
                    // pairs.
                    System.out.println("\n Error: Wrong parameter \n");
                    isRightParas = false;
                }
               i = i+2; 
            }
            if(isRightParas){
                new XMLIMporter(file, outputFile, lib, spec, myspec);
            }
        }
        else{
            System.out.println("Wrong paramters\n -f <inputfile> -o <outputfile> -l <lib> -s <spec> -n <myspec>).\n (-o/-l/-s/-n are optional)");
        }
        
       
    } 
        
        
    }
