/*
 * Indents XML that arrives on one line by adding newlines and tabs, working one character at a
 * time. It only acts where a '>' is directly followed by '<'. previousTagOpening tells whether the
 * last tag seen there was an opening tag, and indentation holds the current depth. Example:
 * "<a><b>1</b></a>" becomes "<a>", then a new line with one tab and "<b>1</b>", then a new line
 * with "</a>".
 */
package io.velreria.soapclient;

public class XmlFormatter {
  
  public String format(String response){
      // Null or empty input is returned as it is.
      if(response==null || response.length() == 0){
        return response;
      }

      String xmlString = "";
      boolean previousTagOpening=true;
      int indentation=0;
      
      for(int a=0; a<response.length(); a++){
        xmlString += response.charAt(a);

        // Index 0 is skipped because a '>' there cannot close a tag.
        if(a!=0 && response.charAt(a) == '>'){

          if(a+1<response.length() && response.charAt(a+1) == '<'){

            if(a+2<response.length()){

              if(response.charAt(a+2) == '/'){

                // A closing tag right after an opening tag, as in "<a></a>", stays on the same
                // line.
                if(!previousTagOpening){
                  xmlString += "\n";

                  if(indentation!=0){
                    for(int b=0; b<(indentation-1); b++){
                      xmlString += "\t";
                    }
                    // The depth only goes down when it is above zero, so it never becomes
                    // negative.
                    indentation--;
                  }

                }
                previousTagOpening=false;

              }else{
                xmlString += "\n";

                // A tag after another opening tag is nested one level deeper; a tag after a
                // closing tag is a sibling and keeps the same depth.
                if(previousTagOpening){
                  indentation++;
                }
                previousTagOpening=true;

                for(int b=0; b<(indentation); b++){
                  xmlString += "\t";
                }
              }

            }

          }else{
            // A '>' followed by text, as in "<b>1", is followed by that element's closing tag, so a
            // parent's closing tag after it starts a new line.
            previousTagOpening=false;
          }

        }

      }

      return xmlString;
    }
  
  

  
}
