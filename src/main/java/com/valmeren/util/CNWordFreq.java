/*
 * Counts how often dictionary words occur in a UTF-16LE text file and writes the counts to a
 * tab-separated UTF-16LE file named Result.csv. main connects to the database and loads word lists
 * for lengths 7 down to 1 into iaao_WordFreq. It then reads the file's non-ASCII characters into
 * iac_Data, scans them with a longest-match-first search, and writes one line per word. main2
 * takes a separate path with no database: it counts single characters into io_HT and appends them
 * to Result.csv along with their hex codes. The loaders and the scan share instance fields, so
 * of_LoadAllDict and of_LoadDataFile must run before of_CheckCNWordFreq2.
 */
package com.valmeren.util;

import java.awt.FileDialog;
import java.awt.Frame;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Enumeration;
import java.util.Hashtable;

public class CNWordFreq {
	String is_FileName;
	Connection io_conn = null;
	/**
	 * Per-character counts for main2's path, keyed by Character and holding ReSe values.
	 */
	Hashtable io_HT = new Hashtable();
	/**
	 * Row i holds the words of length 7 - i, in query order, as loaded by of_LoadAllDict.
	 */
	WordFreq[][] iaao_WordFreq;
	/**
	 * Non-ASCII characters of the input; only the first ii_DataSize slots are filled.
	 */
	char[] iac_Data;
	int ii_DataSize;
	
	/**
	 * One character and the number of times it occurs.
	 */
	class ReSe {
		char ic_Data;
		int  ii_Freq;
		
		ReSe(char ac_Data,int ai_Freq){
			ic_Data = ac_Data;
			ii_Freq = ai_Freq;
		}
	}
	
	/**
	 * A dictionary word and the number of times the scan matched it.
	 */
	class WordFreq {
		String is_Data;
		int    ii_Freq;
		
		WordFreq(String as_Data,int ai_Freq){
			is_Data = as_Data;
			ii_Freq = ai_Freq;
		}
	}

	/**
	 * Loads the longest words first, so the scan in of_CheckCNWordFreq2 prefers the longest match
	 * at each position. A length with no words leaves a null row, which the scan and the listing
	 * skip.
	 */
	void of_LoadAllDict(){
		// of_DBConnect closes any open connection first, so this reconnects even after main has
		// connected, and the connection is closed again at the end.
		of_DBConnect();
		iaao_WordFreq = new WordFreq[7][];
		
		iaao_WordFreq[0] = of_LoadCNWordDic(7);
		iaao_WordFreq[1] = of_LoadCNWordDic(6);
		iaao_WordFreq[2] = of_LoadCNWordDic(5);
		iaao_WordFreq[3] = of_LoadCNWordDic(4);
		iaao_WordFreq[4] = of_LoadCNWordDic(3);
		iaao_WordFreq[5] = of_LoadCNWordDic(2);
		// Row 6 comes from a different table, read by the no-argument overload.
		iaao_WordFreq[6] = of_LoadCNWordDic();
		of_DBDisConnect();		
	}

	/**
	 * Takes the file name from the single argument or from a file dialog; with more arguments it
	 * prints usage and exits.
	 */
	public static void main2(String[] args) {
        String ls_FileName = "";
        
        if (args.length == 1)
        	ls_FileName =  args[0];
        else if (args.length == 0){
    		FileDialog d = new FileDialog(new Frame(),"Doc File Name",FileDialog.LOAD);
    		d.setDirectory(".");
    		d.setVisible(true);
    		// If the dialog is cancelled, both parts are null and the name becomes "nullnull".
    		ls_FileName = d.getDirectory() + d.getFile();
        } else {
        	System.out.println("ThaiCmp [File Name]");
        	System.exit(0);
        }
        
        CNWordFreq lo_CNWF = new CNWordFreq(ls_FileName);
        try {
        	lo_CNWF.of_CheckCNWordFreq();
        	lo_CNWF.of_ListAllReSe();
		} catch (IOException e) {
			System.out.println("[ File Error ]");
			System.out.println(e);
		}	
	}

	public static void main(String[] args) {
		String ls_FileName = "";

		if (args.length == 1)
			ls_FileName = args[0];
		else if (args.length == 0) {
			FileDialog d = new FileDialog(new Frame(), "Doc File Name",
					FileDialog.LOAD);
			d.setDirectory(".");
			d.setVisible(true);
			ls_FileName = d.getDirectory() + d.getFile();
		} else {
			System.out.println("ThaiCmp [File Name]");
			System.exit(0);
		}

		CNWordFreq lo_CNWF = new CNWordFreq(ls_FileName);
		
		try {
			// A failed connection stops the run here, before the dictionary load.
			if (!lo_CNWF.of_DBConnect()) {
				System.out.println("[ Database Error ]");
				return;
			}
			lo_CNWF.of_LoadAllDict();
			lo_CNWF.of_LoadDataFile();
			lo_CNWF.of_CheckCNWordFreq2();
			lo_CNWF.of_ListCNWordFreq();
			lo_CNWF.of_DBDisConnect();
		} catch (IOException e) {
			System.out.println("[ File Error ]");
			System.out.println(e);
		}	
	}
	
	public CNWordFreq(String as_FileName) {
		is_FileName = as_FileName;
	}
	
	/**
	 * Appends to Result.csv instead of replacing it. It writes a BOM, then one row per character:
	 * the four-digit uppercase hex code, the character and its count, separated by tabs and ending
	 * in CRLF. Hashtable order is unspecified, so the rows come out in no set order.
	 */
	public void of_ListAllReSe() throws IOException{
        FileOutputStream lo_FOS = new FileOutputStream("Result.csv",true);
        OutputStreamWriter lo_OSW = new OutputStreamWriter(lo_FOS,"UTF-16LE");
		
		
		Enumeration lo_En = io_HT.elements();
		
		if (lo_En != null){
			ReSe lo_RS;
			// 0xFEFF written through the UTF-16LE writer becomes the byte-order mark.
			lo_OSW.write(0xFEFF);
			while(lo_En.hasMoreElements()){
				lo_RS = (ReSe)lo_En.nextElement();
				String ls_Temp = Integer.toHexString(lo_RS.ic_Data);
				ls_Temp = ls_Temp.toUpperCase();
				ls_Temp = ls_Temp.trim();
				// Pads to four hex digits: char 0x41 gives 0041, and 0x4E2D stays 4E2D. A char
				// never needs more than four.
				switch(ls_Temp.length()){
				case 0:
					ls_Temp = "0000" + ls_Temp;
					break;
				case 1:
					ls_Temp = "000" + ls_Temp;
					break;
				case 2:
					ls_Temp = "00" + ls_Temp;
					break;
				case 3:
					ls_Temp = "0" + ls_Temp;
					break;
				}
				lo_OSW.write(ls_Temp);
				lo_OSW.write('\t');
				lo_OSW.write(lo_RS.ic_Data);
				lo_OSW.write('\t');
				lo_OSW.write("" + lo_RS.ii_Freq);
				lo_OSW.write('\r');
				lo_OSW.write('\n');
			}
		} else {
			System.out.println("No data element !");
		}
		lo_OSW.close();
	}

	/**
	 * Reads every character, ASCII included, and counts each distinct one in io_HT, which is
	 * cleared first. Returns the number of distinct characters.
	 */
	public int of_CheckCNWordFreq() throws IOException{
		int li_SizeRead;
        FileInputStream lo_FIS = new FileInputStream(is_FileName);
        InputStreamReader lo_ISR = new InputStreamReader(lo_FIS,"UTF-16LE");
		char lc_Data;
		ReSe lo_RS,lo_OldRS;
		
		System.out.println("FileName [" + is_FileName + "] Encoding [" + lo_ISR.getEncoding() + "]");
		
        int li_Data = lo_ISR.read();
        
		li_SizeRead = 0;
		System.out.println("File Size [" + lo_FIS.available() + "]");
		int li_Count = 0;
		io_HT.clear();
		lo_RS = null;
		
		// This count includes the final end-of-stream read, so a file of n characters prints n +
		// 1.
		li_SizeRead++;
        while (li_Data != -1) {
        	
        	switch(li_Data){
        	default:
	        	lc_Data = (char)li_Data;
					// An existing ReSe is updated in place, and put then returns that same object,
					// so li_Count rises only for a character not seen before.
					lo_RS = (ReSe)io_HT.get(new Character(lc_Data));
					if (lo_RS != null)
						lo_RS.ii_Freq++;
					else
						lo_RS = new ReSe(lc_Data,1);
					lo_OldRS = (ReSe)io_HT.put(new Character(lc_Data),lo_RS);
					if (lo_OldRS == null)
						li_Count++;
	        	li_Data = lo_ISR.read();
	        	li_SizeRead++;
        		break;
        	}
        }
        
        lo_ISR.close();
        System.out.println("Size Read [" + li_SizeRead +"]");
        System.out.println("Scan Ready.");
        
        return li_Count;
	}
	
	/**
	 * At each position, tries rows from the longest words to the shortest. The first word that
	 * matches in full has its count raised, and the position jumps past it; if nothing matches,
	 * the position moves on by one. Within a row, entries whose first character is lower than the
	 * current one are passed over one at a time.
	 */
	public void of_CheckCNWordFreq2() throws IOException {
		int i,j,k;
		int li_Index = 0;

		int li_SizeRead = 0;
		for (li_Index = 0;li_Index < ii_DataSize;){
			char lc_Data = iac_Data[li_Index];
			boolean lb_Found = false;
			for (i = 0;i < iaao_WordFreq.length;i++){
				for (j = 0;iaao_WordFreq[i] != null && j < iaao_WordFreq[i].length;j++){
					if (lc_Data == iaao_WordFreq[i][j].is_Data.charAt(0)){
						char[] lac_Search = iaao_WordFreq[i][j].is_Data.toCharArray();
						lb_Found = true;
						// lb_Found stays true only if every character of the word matches.
						for (k = 0;k < lac_Search.length;k++){
							lb_Found = (lb_Found && (iac_Data[li_Index + k] == lac_Search[k]));
						}
						if (lb_Found){
							iaao_WordFreq[i][j].ii_Freq++;
							// Matched text is consumed, so overlapping words are not both counted:
							// with "AB" and "BC" in the dictionary and no longer match, "ABC"
							// counts only "AB".
							li_Index = li_Index + lac_Search.length;
							break;
						}
					} else {
						// words are sorted, so no later entry of this length can match
						if (lc_Data < iaao_WordFreq[i][j].is_Data.charAt(0)){
							break;
						}
					}
				}
				if (lb_Found)
					break;
			}
			if (!lb_Found)
				li_Index++;
		}
		System.out.println("Every Thing Ready");
	}

	/**
	 * Overwrites Result.csv and lists every loaded word with its count, words with a count of zero
	 * included. Longer words come first, and each length keeps query order.
	 */
	public void of_ListCNWordFreq() throws IOException{
        FileOutputStream lo_FOS = new FileOutputStream("Result.csv");
        OutputStreamWriter lo_OSW = new OutputStreamWriter(lo_FOS,"UTF-16LE");
		
		lo_OSW.write(0xFEFF);
		for (int i = 0;i < iaao_WordFreq.length;i++){
			for (int j = 0;iaao_WordFreq[i] != null && j < iaao_WordFreq[i].length;j++){
				lo_OSW.write(iaao_WordFreq[i][j].is_Data);
				lo_OSW.write('\t');
				lo_OSW.write("" + iaao_WordFreq[i][j].ii_Freq);
				lo_OSW.write('\r');
				lo_OSW.write('\n');
			}
		}
		lo_OSW.close();
	}

	/**
	 * Stores only non-ASCII characters, so spaces, Latin letters, digits and line breaks are
	 * dropped, and words can then match across the gaps they leave. Returns the number of
	 * characters stored.
	 */
	public int of_LoadDataFile() throws IOException{
		int li_SizeRead;
        FileInputStream lo_FIS = new FileInputStream(is_FileName);
        InputStreamReader lo_ISR = new InputStreamReader(lo_FIS,"UTF-16LE");
		
		System.out.println("FileName [" + is_FileName + "] Encoding [" + lo_ISR.getEncoding() + "]");
		System.out.println("File Size [" + lo_FIS.available() + "]");
		// Sized from the byte count reported before reading: a 1000-byte file gives 501 slots, one
		// per two-byte char plus one.
		iac_Data = new char[lo_FIS.available() / 2 + 1];
		
        int li_Data = lo_ISR.read();
		li_SizeRead = 0;
		int li_Count = 0;
        while (li_Data != -1) {
        	li_SizeRead++;
        	// skip ASCII characters
        	if ((li_Data >= 0) && (li_Data <= 0x7F)){
        		li_Data = lo_ISR.read();
        		continue;
        	}
        	switch(li_Data){
        	default:
        		iac_Data[li_Count] = (char)li_Data;
        		li_Count++;
        		break;
        	}
        	li_Data = lo_ISR.read();
        }
        lo_ISR.close();
        
        System.out.println("Size Read [" + li_SizeRead +"]");
        // li_SizeRead counts every character read, the skipped ASCII ones included; only the
        // li_Count stored ones are scanned.
        ii_DataSize = li_Count;
        
        return li_Count;
	}

    /**
     * Auto-commit is off, and this class only reads. An earlier connection is closed first. Returns
     * false instead of throwing, and leaves io_conn unset on failure.
     */
    boolean of_DBConnect() {
        String ipAddress    = "localhost";
        String urlDB        = "jdbc:microsoft:sqlserver://"+ ipAddress + ":1433;DatabaseName=CNTextMagic";
        String usrDB        = "sa";        
        String pwdDB        = "<DB_PASSWORD>";
        
        try {
            // Loads the driver class by name so that DriverManager can find it.
            Class.forName("com.microsoft.jdbc.sqlserver.SQLServerDriver");
            if (io_conn != null)
            	io_conn.close();
            io_conn = DriverManager.getConnection(urlDB,usrDB,pwdDB);
            io_conn.setAutoCommit(false);
        } catch (Exception e) {
            System.out.println(e.toString());
            return false;
        }
        return true;
    }
    
    /**
     * Returns false and prints the error if closing fails, including when no connection was ever
     * opened and io_conn is null.
     */
    boolean of_DBDisConnect(){
        try {
            io_conn.close();
        } catch (Exception e) {
            System.out.println(e.toString());
            return false;
        }
        return true;
    }

    /**
     * Returns the int in the first column of the first row, or 0 when there is no row or the query
     * fails.
     */
    int of_GetSize(String as_SQLCommand){
        Statement lo_stmt = null;
        ResultSet lo_rs = null;
        int li_Size = 0;
        
        try {
            lo_stmt = io_conn.createStatement();
            lo_rs = lo_stmt.executeQuery(as_SQLCommand);
            if (lo_rs.next()) 
            	li_Size = lo_rs.getInt(1);
            lo_rs.close();
            lo_stmt.close();
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        return li_Size;
    }

    /**
     * Counts the distinct words of the given length in CNDict1, with the length bound as a
     * parameter.
     */
    int of_GetSize(int ai_WordLength){
        CallableStatement lo_cs = null;
        ResultSet lo_rs = null;
        int li_Size = 0;
        
        try {
            lo_cs = io_conn.prepareCall("SELECT COUNT(DISTINCT CNWord) as NumOfRow FROM CNDict1 WHERE len(CNWord) = ?");
            lo_cs.setInt(1,ai_WordLength);
            lo_rs = lo_cs.executeQuery();
            if (lo_rs.next()) 
            	li_Size = lo_rs.getInt(1);
            lo_rs.close();
            lo_cs.close();
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        return li_Size;
    }
    
    /**
     * Counts the distinct CNWord1 entries in CNDict2, which fill the last row.
     */
    int of_GetSize(){
    	return of_GetSize("SELECT COUNT(DISTINCT CNWord1) as NumOfRow FROM CNDict2");
    }
    
    /**
     * Sizes the array with of_GetSize and fills it in ORDER BY order, which the early break in
     * of_CheckCNWordFreq2 depends on. Returns null when the count is zero, and also when counting
     * fails, since of_GetSize then returns 0.
     */
    WordFreq[] of_LoadCNWordDic(int ai_WordLength){
        CallableStatement lo_cs = null;
        ResultSet lo_rs = null;
        WordFreq[] lao_WordFreqTable = null;
        
        int li_Size = of_GetSize(ai_WordLength);
        System.out.println("Word Size [" + ai_WordLength + "] Size [" + li_Size + "]");
        
        if (li_Size > 0){
            lao_WordFreqTable = new WordFreq[li_Size];
            try {
                lo_cs = io_conn.prepareCall("SELECT DISTINCT CNWord FROM CNDict1 WHERE len(CNWord) = ? ORDER BY CNWord");
                lo_cs.setInt(1,ai_WordLength);
                lo_rs = lo_cs.executeQuery();
				int i = 0;
                while (lo_rs.next()) {
                	// trim removes surrounding spaces before the word is used for matching.
                	WordFreq lo_WordFreq = new WordFreq(lo_rs.getString("CNWord").trim(),0);
                	lao_WordFreqTable[i] = lo_WordFreq;
                    i++;
                }
                lo_rs.close();
                lo_cs.close();
            } catch (Exception e) {
                System.out.println(e.toString());
            }
            return lao_WordFreqTable;
        }
        return lao_WordFreqTable;
    }

    /**
     * Same as the length overload, but reads CNDict2.CNWord1 with a plain Statement.
     */
    WordFreq[] of_LoadCNWordDic(){
        Statement lo_stmt = null;
        ResultSet lo_rs = null;
        WordFreq[] lao_WordFreqTable = null;
        
        int li_Size = of_GetSize();
        System.out.println("Word Size [1] Size [" + li_Size + "]");
        
        if (li_Size > 0){
            lao_WordFreqTable = new WordFreq[li_Size];
            try {
                lo_stmt = io_conn.createStatement();
                lo_rs = lo_stmt.executeQuery("SELECT DISTINCT CNWord1 FROM CNDict2 ORDER BY CNWord1");
				int i = 0;
                while (lo_rs.next()) {
                	WordFreq lo_WordFreq = new WordFreq(lo_rs.getString("CNWord1").trim(),0);
                	lao_WordFreqTable[i] = lo_WordFreq;
                    i++;
                }
                lo_rs.close();
                lo_stmt.close();
            } catch (Exception e) {
                System.out.println(e.toString());
            }
            return lao_WordFreqTable;
        }
        return lao_WordFreqTable;
    }
}
