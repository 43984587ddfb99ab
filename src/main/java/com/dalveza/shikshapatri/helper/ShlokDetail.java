/*
 * Serializable holder for one verse: its id and category, its text in each supported language and
 * script, a Gujarati and an English meaning, and three mulshlok text variants. The full
 * constructor fills every text field in one call, the two-argument one sets only id and verse
 * text, and setters change single fields afterwards. IndexListFragment's search reads the title
 * and the two meanings.
 */
package com.dalveza.shikshapatri.helper;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances be placed in a Bundle or Intent extra; every field is a
 * String or an int.
 */
public class ShlokDetail implements Serializable {
   /**
    * Neither constructor sets the title, so getTitle returns null until setTitle has been called.
    */
   String title;
   /**
    * Written only by setDetail, which stores the int as text, e.g. setDetail(12) stores "12".
    */
   String detail;
   int id;
   String shlok;
   int Category_Id;
   String kannd;
   String Italian;
   String Lipi;
   String Sanskrite;
   String English;
   String Hindi;
   String French;
   String Spanish;
   String Gujarati;
   String Swahili;
   String German;

   String Arth_eng;
   String Arth_guj;

   String Guj_lipi_shlok;
   String Eng_lipi_shlok;
   String Guj_shlok;

   public ShlokDetail () {
   }

   /**
    * Leaves every language, meaning and variant field null, and the category at 0.
    */
   public ShlokDetail(int _id , String _shlok) {
       this.shlok = _shlok;
       this.id = _id;
   }

   /**
    * The parameters do not follow field order: Gujarati comes before English, and the Gujarati
    * meaning (artg) comes before the English one (arte). Because every text argument is a String,
    * a caller that swaps two of them compiles without error and silently mixes up the columns.
    */
   public ShlokDetail(int _id, int cat_id,
                      String _kannd,String _Italian,String _Lipi,String _Sanskrite,String _Gujarati,String _English,String _Hindi,
                      String _French,String _Spanish,String _Swahili,String _German,
                      String artg, String arte, String _Guj_lipi_shlok, String _Eng_lipi_shlok, String _Guj_shlok) {
       super();
       this.Category_Id = cat_id;
       this.id = _id;

       this.kannd = _kannd;
       this.Italian =_Italian;
       this.Lipi = _Lipi;
       this.Sanskrite = _Sanskrite;
       this.English = _English;
       this.Hindi = _Hindi;
       this.French = _French;
       this.Spanish = _Spanish;
       this.Gujarati = _Gujarati;
       this.Swahili = _Swahili;
       this.German = _German;

       this.Arth_eng = arte;
       this.Arth_guj = artg;

       this.Guj_lipi_shlok = _Guj_lipi_shlok;
       this.Eng_lipi_shlok = _Eng_lipi_shlok;
       this.Guj_shlok = _Guj_shlok;
   }

   /**
    * filter lower-cases this value for matching, so it needs a non-null title.
    */
   public String getTitle() {
      return title;
   }

   public void setTitle(String title) {
      this.title = title;
   }

   public void setId (int _id){
       this.id = _id;
   }

   public int getId() {
       return id;
   }

   public void setShlok (String _shlok){
       this.shlok = _shlok;
   }

   public String getShlok() {
       return shlok;
   }

   public void setDetail (int _detail){
       this.detail = String.valueOf(_detail);
   }

   /**
    * Returns 0 unless set through the full constructor or setCategoryId.
    */
   public int getCategoryId() {
       return Category_Id;
   }

   public void setCategoryId(int categoryId) {
       Category_Id = categoryId;
   }


   public void setkannd (String _kannd){
       this.kannd= _kannd;
   }

   public String getkannd(){
       return kannd;
   }


   public void setItalian (String _Italian){
       this.Italian= _Italian;
   }

   public String getItalian(){
       return Italian;
   }

   public void setLipi (String _Lipi){
       this.Lipi= _Lipi;
   }

   public String getLipi(){
       return Lipi;
   }

   public void setSanskrite (String _Sanskrite){
       this.Sanskrite= _Sanskrite;
   }

   public String getSanskrite(){
       return Sanskrite;
   }



   public void setEnglish (String _English){
       this.English= _English;
   }

   public String getEnglish(){
       return English;
   }

   public void setHindi (String _Hindi){
       this.Hindi= _Hindi;
   }

   public String getHindi(){
       return Hindi;
   }

   public void setFrench (String _French){
       this.French= _French;
   }

   public String getFrench(){
       return French;
   }

   public void setSpanish (String _Spanish){
       this.Spanish= _Spanish;
   }

   public String getSpanish(){
       return Spanish;
   }

   public void setGujarati (String _Gujarati){
       this.Gujarati= _Gujarati;
   }

   public String getGujarati(){
       return Gujarati;
   }

   public void setSwahili (String _Swahili){
       this.Swahili= _Swahili;
   }

   public String getSwahili(){
       return Swahili;
   }

   public void setGerman (String _German){
       this.German= _German;
   }

   public String getGerman(){
       return German;
   }


   public void setArth_eng (String _arth_eng){
       this.Arth_eng= _arth_eng;
   }

   /**
    * filter searches this meaning whenever the language preference is anything other than
    * Gujarati.
    */
   public String getArth_eng(){
       return Arth_eng;
   }

   public void setArth_guj (String _arth_guj){
       this.Arth_guj= _arth_guj;
   }

   /**
    * filter searches this meaning only when the language preference is Gujarati.
    */
   public String getArth_guj(){
       return Arth_guj;
   }


   public void setGuj_lipi_shlok (String _Guj_lipi_shlok){
       this.Guj_lipi_shlok= _Guj_lipi_shlok;
   }

   public String getGuj_lipi_shlok(){
       return Guj_lipi_shlok;
   }


   public void setEng_lipi_shlok (String _Eng_lipi_shlok){
       this.Eng_lipi_shlok= _Eng_lipi_shlok;
   }

   public String getEng_lipi_shlok(){
       return Eng_lipi_shlok;
   }


   public void setGuj_shlok (String _Guj_shlok){
       this.Guj_shlok= _Guj_shlok;
   }

   public String getGuj_shlok(){
       return Guj_shlok;
   }

}
