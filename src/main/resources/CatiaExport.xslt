<?xml version="1.0" encoding="UTF-8"?>
<!-- Überführt das Kollisionsergebnis aus Catia in das InferenceProblems-Dokument von biba.Catia:
     je Interference ein InferenceProblem mit ID (erstes Teil), ID (zweites Teil), Type, Value -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
    <xsl:template match="/">
        <InferenceProblems>
            <xsl:for-each select="//ClashResult/Interference">
                <InferenceProblem>
                    <ID><xsl:value-of select="Product[1]/@Name"/></ID>
                    <ID><xsl:value-of select="Product[2]/@Name"/></ID>
                    <Type><xsl:value-of select="@Type"/></Type>
                    <Value><xsl:value-of select="@Value"/></Value>
                </InferenceProblem>
            </xsl:for-each>
        </InferenceProblems>
    </xsl:template>
</xsl:stylesheet>
