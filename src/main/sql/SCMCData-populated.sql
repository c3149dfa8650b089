-- SCMCData-populated.sql: material (MC code) data of the specific cutting force wizard.
-- The build turns this file into assets/SCMCData-populated.sqlite with
--   sqlite3 SCMCData-populated.sqlite < SCMCData-populated.sql
--
-- Read by database/DataProviderUtilities.java (getMCCodeResultQuery iso_group .. heat_treatment,
-- calculateFinalValue/calculateMCValue, calculateAverageKc1Value/calculateAverageMCValue) for
-- fragments/CuttingForceViewFragment.java (DBCall(0)).
--
-- Rules that the queries impose:
--  * user_version must stay below DataProvider.DATABASE_VERSION (3): DataProvider stamps the copy
--    with 3 and then creates milling_machine_list_name itself, so that table must not exist here.
--  * ZKC1VALUE is read with Integer.parseInt, so it holds whole numbers (N/mm2).
--  * ZMC is read with Double.parseDouble and must not be NULL.
--  * Every ZMCCODE.ZMCCODEPARAMETERS points to an existing ZMCCODEPARAMETERS row.
--  * Ids and names are pasted into SQL between quotes: no quote characters. Names also avoid "-",
--    because list rows are shown as "id - name".
--  * ZLOCALIZEDSTRING must not contain any ZMCCODE column name (ZSORTORDER, ZISOGROUP...), or the
--    joined queries of the translated branch become ambiguous. It is read only when the device
--    language is de, pt, ru, es, fr, it, ja or zh; a group without a row for that language is not
--    listed, so every language gets a row (German text for de, English text for the others).
--
-- kc1 is the specific cutting force for a chip thickness of 1 mm, mc the rise of kc with thinner
-- chips (kc = kc1 * hm^-mc). The values are typical textbook figures per material group.

PRAGMA user_version = 0;

BEGIN TRANSACTION;

CREATE TABLE ZMCCODEPARAMETERS (
  Z_PK INTEGER PRIMARY KEY,
  ZKC1VALUE INTEGER NOT NULL,   -- kc1, N/mm2
  ZMC REAL NOT NULL             -- mc
);

CREATE TABLE ZMCCODE (
  Z_PK INTEGER PRIMARY KEY,
  ZSORTORDER INTEGER,
  ZMCCODEPARAMETERS INTEGER NOT NULL REFERENCES ZMCCODEPARAMETERS (Z_PK),
  ZISOGROUP VARCHAR, ZISOGROUPID VARCHAR,
  ZMAINGROUP VARCHAR, ZMAINGROUPID VARCHAR,
  ZSUBGROUP VARCHAR, ZSUBGROUPID VARCHAR,
  ZMANUFACTURINGPROCESS VARCHAR, ZMANUFACTURINGPROCESSID VARCHAR,
  ZHEATTREATMENT VARCHAR, ZHEATTREATMENTID VARCHAR
);

-- One row per code and level: ZMCCODE1 = ISO group, ZMCCODE2 = main group, ZMCCODE4 = sub group,
-- ZMCCODE3 = manufacturing process, ZMCCODE = heat treatment (each holds ZMCCODE.Z_PK).
CREATE TABLE ZLOCALIZEDSTRING (
  ZMCCODE INTEGER, ZMCCODE1 INTEGER, ZMCCODE2 INTEGER, ZMCCODE3 INTEGER, ZMCCODE4 INTEGER,
  ZLANGUAGECODE VARCHAR,
  ZSTRINGVALUE VARCHAR
);

-- Z_PK, kc1, mc
INSERT INTO ZMCCODEPARAMETERS (Z_PK, ZKC1VALUE, ZMC) VALUES
  (1, 1500, 0.25),  -- P1.1.Z.AN, about 125 HB
  (2, 1600, 0.25),  -- P1.1.C.UT, about 150 HB
  (3, 1600, 0.25),  -- P1.2.Z.AN, about 150 HB
  (4, 1850, 0.25),  -- P1.2.Z.HT, about 250 HB
  (5, 1700, 0.25),  -- P1.3.Z.AN, about 170 HB
  (6, 2000, 0.25),  -- P1.3.Z.HT, about 300 HB
  (7, 1700, 0.25),  -- P2.1.Z.AN, about 180 HB
  (8, 2000, 0.25),  -- P2.2.Z.HT, about 275 HB
  (9, 1950, 0.25),  -- P3.1.Z.AN, about 200 HB
  (10, 2300, 0.25),  -- P3.2.Z.HT, about 325 HB
  (11, 1800, 0.21),  -- M1.1.Z.AN, about 200 HB
  (12, 1850, 0.21),  -- M1.2.Z.AN, about 200 HB
  (13, 2300, 0.21),  -- M1.2.Z.HT, about 330 HB
  (14, 2000, 0.21),  -- M2.1.Z.AN, about 180 HB
  (15, 2050, 0.21),  -- M2.1.C.UT, about 180 HB
  (16, 2300, 0.21),  -- M2.2.Z.AN, about 200 HB
  (17, 2100, 0.21),  -- M3.1.Z.AN, about 230 HB
  (18, 1100, 0.28),  -- K1.1.C.UT, about 180 HB
  (19, 1250, 0.28),  -- K1.2.C.UT, about 245 HB
  (20, 1150, 0.28),  -- K2.1.C.UT, about 160 HB
  (21, 1350, 0.28),  -- K2.2.C.UT, about 250 HB
  (22, 500, 0.25),  -- N1.1.Z.AN, about 30 HB
  (23, 700, 0.25),  -- N1.2.Z.AG, about 100 HB
  (24, 650, 0.25),  -- N1.3.C.UT, about 75 HB
  (25, 750, 0.25),  -- N1.3.C.AG, about 90 HB
  (26, 2650, 0.25),  -- S1.1.Z.AN, about 250 HB
  (27, 2900, 0.25),  -- S1.1.Z.AG, about 350 HB
  (28, 1400, 0.23),  -- S2.1.Z.AN, about 310 HB
  (29, 3400, 0.25),  -- H1.1.Z.HT, about 450 HB
  (30, 3900, 0.25);  -- H1.2.Z.HT, about 520 HB

INSERT INTO ZMCCODE (Z_PK, ZSORTORDER, ZMCCODEPARAMETERS, ZISOGROUP, ZISOGROUPID, ZMAINGROUP, ZMAINGROUPID,
  ZSUBGROUP, ZSUBGROUPID, ZMANUFACTURINGPROCESS, ZMANUFACTURINGPROCESSID, ZHEATTREATMENT, ZHEATTREATMENTID) VALUES
  -- Steel
  (1, 1, 1, 'Steel', 'P', 'Unalloyed steel', '1', 'Low carbon, C up to 0.25 %', '1', 'Forged, rolled or drawn', 'Z', 'Annealed', 'AN'),
  (2, 2, 2, 'Steel', 'P', 'Unalloyed steel', '1', 'Low carbon, C up to 0.25 %', '1', 'Cast', 'C', 'Untreated', 'UT'),
  (3, 3, 3, 'Steel', 'P', 'Unalloyed steel', '1', 'Medium carbon, C over 0.25 up to 0.55 %', '2', 'Forged, rolled or drawn', 'Z', 'Annealed', 'AN'),
  (4, 4, 4, 'Steel', 'P', 'Unalloyed steel', '1', 'Medium carbon, C over 0.25 up to 0.55 %', '2', 'Forged, rolled or drawn', 'Z', 'Hardened and tempered', 'HT'),
  (5, 5, 5, 'Steel', 'P', 'Unalloyed steel', '1', 'High carbon, C over 0.55 %', '3', 'Forged, rolled or drawn', 'Z', 'Annealed', 'AN'),
  (6, 6, 6, 'Steel', 'P', 'Unalloyed steel', '1', 'High carbon, C over 0.55 %', '3', 'Forged, rolled or drawn', 'Z', 'Hardened and tempered', 'HT'),
  (7, 7, 7, 'Steel', 'P', 'Low alloy steel, alloying elements up to 5 %', '2', 'Not hardened', '1', 'Forged, rolled or drawn', 'Z', 'Annealed', 'AN'),
  (8, 8, 8, 'Steel', 'P', 'Low alloy steel, alloying elements up to 5 %', '2', 'Hardened and tempered', '2', 'Forged, rolled or drawn', 'Z', 'Hardened and tempered', 'HT'),
  (9, 9, 9, 'Steel', 'P', 'High alloy steel, alloying elements over 5 %', '3', 'Not hardened', '1', 'Forged, rolled or drawn', 'Z', 'Annealed', 'AN'),
  (10, 10, 10, 'Steel', 'P', 'High alloy steel, alloying elements over 5 %', '3', 'Hardened and tempered', '2', 'Forged, rolled or drawn', 'Z', 'Hardened and tempered', 'HT'),
  -- Stainless steel
  (11, 11, 11, 'Stainless steel', 'M', 'Ferritic and martensitic stainless steel', '1', 'Ferritic', '1', 'Forged, rolled or drawn', 'Z', 'Annealed', 'AN'),
  (12, 12, 12, 'Stainless steel', 'M', 'Ferritic and martensitic stainless steel', '1', 'Martensitic', '2', 'Forged, rolled or drawn', 'Z', 'Annealed', 'AN'),
  (13, 13, 13, 'Stainless steel', 'M', 'Ferritic and martensitic stainless steel', '1', 'Martensitic', '2', 'Forged, rolled or drawn', 'Z', 'Hardened and tempered', 'HT'),
  (14, 14, 14, 'Stainless steel', 'M', 'Austenitic stainless steel', '2', 'Austenitic', '1', 'Forged, rolled or drawn', 'Z', 'Annealed', 'AN'),
  (15, 15, 15, 'Stainless steel', 'M', 'Austenitic stainless steel', '2', 'Austenitic', '1', 'Cast', 'C', 'Untreated', 'UT'),
  (16, 16, 16, 'Stainless steel', 'M', 'Austenitic stainless steel', '2', 'Super austenitic, Ni 20 % or more', '2', 'Forged, rolled or drawn', 'Z', 'Annealed', 'AN'),
  (17, 17, 17, 'Stainless steel', 'M', 'Duplex stainless steel', '3', 'Duplex, ferritic and austenitic', '1', 'Forged, rolled or drawn', 'Z', 'Annealed', 'AN'),
  -- Cast iron
  (18, 18, 18, 'Cast iron', 'K', 'Grey cast iron', '1', 'Low tensile strength', '1', 'Cast', 'C', 'Untreated', 'UT'),
  (19, 19, 19, 'Cast iron', 'K', 'Grey cast iron', '1', 'High tensile strength', '2', 'Cast', 'C', 'Untreated', 'UT'),
  (20, 20, 20, 'Cast iron', 'K', 'Nodular cast iron', '2', 'Ferritic', '1', 'Cast', 'C', 'Untreated', 'UT'),
  (21, 21, 21, 'Cast iron', 'K', 'Nodular cast iron', '2', 'Pearlitic', '2', 'Cast', 'C', 'Untreated', 'UT'),
  -- Non ferrous metals
  (22, 22, 22, 'Non ferrous metals', 'N', 'Aluminium alloys', '1', 'Wrought, not heat treatable', '1', 'Forged, rolled or drawn', 'Z', 'Annealed', 'AN'),
  (23, 23, 23, 'Non ferrous metals', 'N', 'Aluminium alloys', '1', 'Wrought, heat treatable', '2', 'Forged, rolled or drawn', 'Z', 'Aged', 'AG'),
  (24, 24, 24, 'Non ferrous metals', 'N', 'Aluminium alloys', '1', 'Cast, Si up to 13 %', '3', 'Cast', 'C', 'Untreated', 'UT'),
  (25, 25, 25, 'Non ferrous metals', 'N', 'Aluminium alloys', '1', 'Cast, Si up to 13 %', '3', 'Cast', 'C', 'Aged', 'AG'),
  -- Heat resistant super alloys and titanium
  (26, 26, 26, 'Heat resistant super alloys and titanium', 'S', 'Nickel based alloys', '1', 'Wrought', '1', 'Forged, rolled or drawn', 'Z', 'Annealed', 'AN'),
  (27, 27, 27, 'Heat resistant super alloys and titanium', 'S', 'Nickel based alloys', '1', 'Wrought', '1', 'Forged, rolled or drawn', 'Z', 'Aged', 'AG'),
  (28, 28, 28, 'Heat resistant super alloys and titanium', 'S', 'Titanium alloys', '2', 'Alpha and beta alloys', '1', 'Forged, rolled or drawn', 'Z', 'Annealed', 'AN'),
  -- Hardened materials
  (29, 29, 29, 'Hardened materials', 'H', 'Hardened steel', '1', '45 to 50 HRC', '1', 'Forged, rolled or drawn', 'Z', 'Hardened and tempered', 'HT'),
  (30, 30, 30, 'Hardened materials', 'H', 'Hardened steel', '1', '51 to 55 HRC', '2', 'Forged, rolled or drawn', 'Z', 'Hardened and tempered', 'HT');

-- German names, one row per code and level
INSERT INTO ZLOCALIZEDSTRING (ZMCCODE1, ZMCCODE2, ZMCCODE3, ZMCCODE4, ZMCCODE, ZLANGUAGECODE, ZSTRINGVALUE) VALUES
  (1, NULL, NULL, NULL, NULL, 'de', 'Stahl'),
  (NULL, 1, NULL, NULL, NULL, 'de', 'Unlegierter Stahl'),
  (NULL, NULL, 1, NULL, NULL, 'de', 'Geschmiedet, gewalzt oder gezogen'),
  (NULL, NULL, NULL, 1, NULL, 'de', 'Niedriger Kohlenstoffgehalt, C bis 0,25 %'),
  (NULL, NULL, NULL, NULL, 1, 'de', 'Geglüht'),
  (2, NULL, NULL, NULL, NULL, 'de', 'Stahl'),
  (NULL, 2, NULL, NULL, NULL, 'de', 'Unlegierter Stahl'),
  (NULL, NULL, 2, NULL, NULL, 'de', 'Gegossen'),
  (NULL, NULL, NULL, 2, NULL, 'de', 'Niedriger Kohlenstoffgehalt, C bis 0,25 %'),
  (NULL, NULL, NULL, NULL, 2, 'de', 'Unbehandelt'),
  (3, NULL, NULL, NULL, NULL, 'de', 'Stahl'),
  (NULL, 3, NULL, NULL, NULL, 'de', 'Unlegierter Stahl'),
  (NULL, NULL, 3, NULL, NULL, 'de', 'Geschmiedet, gewalzt oder gezogen'),
  (NULL, NULL, NULL, 3, NULL, 'de', 'Mittlerer Kohlenstoffgehalt, C über 0,25 bis 0,55 %'),
  (NULL, NULL, NULL, NULL, 3, 'de', 'Geglüht'),
  (4, NULL, NULL, NULL, NULL, 'de', 'Stahl'),
  (NULL, 4, NULL, NULL, NULL, 'de', 'Unlegierter Stahl'),
  (NULL, NULL, 4, NULL, NULL, 'de', 'Geschmiedet, gewalzt oder gezogen'),
  (NULL, NULL, NULL, 4, NULL, 'de', 'Mittlerer Kohlenstoffgehalt, C über 0,25 bis 0,55 %'),
  (NULL, NULL, NULL, NULL, 4, 'de', 'Vergütet'),
  (5, NULL, NULL, NULL, NULL, 'de', 'Stahl'),
  (NULL, 5, NULL, NULL, NULL, 'de', 'Unlegierter Stahl'),
  (NULL, NULL, 5, NULL, NULL, 'de', 'Geschmiedet, gewalzt oder gezogen'),
  (NULL, NULL, NULL, 5, NULL, 'de', 'Hoher Kohlenstoffgehalt, C über 0,55 %'),
  (NULL, NULL, NULL, NULL, 5, 'de', 'Geglüht'),
  (6, NULL, NULL, NULL, NULL, 'de', 'Stahl'),
  (NULL, 6, NULL, NULL, NULL, 'de', 'Unlegierter Stahl'),
  (NULL, NULL, 6, NULL, NULL, 'de', 'Geschmiedet, gewalzt oder gezogen'),
  (NULL, NULL, NULL, 6, NULL, 'de', 'Hoher Kohlenstoffgehalt, C über 0,55 %'),
  (NULL, NULL, NULL, NULL, 6, 'de', 'Vergütet'),
  (7, NULL, NULL, NULL, NULL, 'de', 'Stahl'),
  (NULL, 7, NULL, NULL, NULL, 'de', 'Niedriglegierter Stahl, Legierungselemente bis 5 %'),
  (NULL, NULL, 7, NULL, NULL, 'de', 'Geschmiedet, gewalzt oder gezogen'),
  (NULL, NULL, NULL, 7, NULL, 'de', 'Nicht gehärtet'),
  (NULL, NULL, NULL, NULL, 7, 'de', 'Geglüht'),
  (8, NULL, NULL, NULL, NULL, 'de', 'Stahl'),
  (NULL, 8, NULL, NULL, NULL, 'de', 'Niedriglegierter Stahl, Legierungselemente bis 5 %'),
  (NULL, NULL, 8, NULL, NULL, 'de', 'Geschmiedet, gewalzt oder gezogen'),
  (NULL, NULL, NULL, 8, NULL, 'de', 'Vergütet'),
  (NULL, NULL, NULL, NULL, 8, 'de', 'Vergütet'),
  (9, NULL, NULL, NULL, NULL, 'de', 'Stahl'),
  (NULL, 9, NULL, NULL, NULL, 'de', 'Hochlegierter Stahl, Legierungselemente über 5 %'),
  (NULL, NULL, 9, NULL, NULL, 'de', 'Geschmiedet, gewalzt oder gezogen'),
  (NULL, NULL, NULL, 9, NULL, 'de', 'Nicht gehärtet'),
  (NULL, NULL, NULL, NULL, 9, 'de', 'Geglüht'),
  (10, NULL, NULL, NULL, NULL, 'de', 'Stahl'),
  (NULL, 10, NULL, NULL, NULL, 'de', 'Hochlegierter Stahl, Legierungselemente über 5 %'),
  (NULL, NULL, 10, NULL, NULL, 'de', 'Geschmiedet, gewalzt oder gezogen'),
  (NULL, NULL, NULL, 10, NULL, 'de', 'Vergütet'),
  (NULL, NULL, NULL, NULL, 10, 'de', 'Vergütet'),
  (11, NULL, NULL, NULL, NULL, 'de', 'Nichtrostender Stahl'),
  (NULL, 11, NULL, NULL, NULL, 'de', 'Ferritischer und martensitischer nichtrostender Stahl'),
  (NULL, NULL, 11, NULL, NULL, 'de', 'Geschmiedet, gewalzt oder gezogen'),
  (NULL, NULL, NULL, 11, NULL, 'de', 'Ferritisch'),
  (NULL, NULL, NULL, NULL, 11, 'de', 'Geglüht'),
  (12, NULL, NULL, NULL, NULL, 'de', 'Nichtrostender Stahl'),
  (NULL, 12, NULL, NULL, NULL, 'de', 'Ferritischer und martensitischer nichtrostender Stahl'),
  (NULL, NULL, 12, NULL, NULL, 'de', 'Geschmiedet, gewalzt oder gezogen'),
  (NULL, NULL, NULL, 12, NULL, 'de', 'Martensitisch'),
  (NULL, NULL, NULL, NULL, 12, 'de', 'Geglüht'),
  (13, NULL, NULL, NULL, NULL, 'de', 'Nichtrostender Stahl'),
  (NULL, 13, NULL, NULL, NULL, 'de', 'Ferritischer und martensitischer nichtrostender Stahl'),
  (NULL, NULL, 13, NULL, NULL, 'de', 'Geschmiedet, gewalzt oder gezogen'),
  (NULL, NULL, NULL, 13, NULL, 'de', 'Martensitisch'),
  (NULL, NULL, NULL, NULL, 13, 'de', 'Vergütet'),
  (14, NULL, NULL, NULL, NULL, 'de', 'Nichtrostender Stahl'),
  (NULL, 14, NULL, NULL, NULL, 'de', 'Austenitischer nichtrostender Stahl'),
  (NULL, NULL, 14, NULL, NULL, 'de', 'Geschmiedet, gewalzt oder gezogen'),
  (NULL, NULL, NULL, 14, NULL, 'de', 'Austenitisch'),
  (NULL, NULL, NULL, NULL, 14, 'de', 'Geglüht'),
  (15, NULL, NULL, NULL, NULL, 'de', 'Nichtrostender Stahl'),
  (NULL, 15, NULL, NULL, NULL, 'de', 'Austenitischer nichtrostender Stahl'),
  (NULL, NULL, 15, NULL, NULL, 'de', 'Gegossen'),
  (NULL, NULL, NULL, 15, NULL, 'de', 'Austenitisch'),
  (NULL, NULL, NULL, NULL, 15, 'de', 'Unbehandelt'),
  (16, NULL, NULL, NULL, NULL, 'de', 'Nichtrostender Stahl'),
  (NULL, 16, NULL, NULL, NULL, 'de', 'Austenitischer nichtrostender Stahl'),
  (NULL, NULL, 16, NULL, NULL, 'de', 'Geschmiedet, gewalzt oder gezogen'),
  (NULL, NULL, NULL, 16, NULL, 'de', 'Superaustenitisch, Ni 20 % oder mehr'),
  (NULL, NULL, NULL, NULL, 16, 'de', 'Geglüht'),
  (17, NULL, NULL, NULL, NULL, 'de', 'Nichtrostender Stahl'),
  (NULL, 17, NULL, NULL, NULL, 'de', 'Nichtrostender Duplexstahl'),
  (NULL, NULL, 17, NULL, NULL, 'de', 'Geschmiedet, gewalzt oder gezogen'),
  (NULL, NULL, NULL, 17, NULL, 'de', 'Duplex, ferritisch und austenitisch'),
  (NULL, NULL, NULL, NULL, 17, 'de', 'Geglüht'),
  (18, NULL, NULL, NULL, NULL, 'de', 'Gusseisen'),
  (NULL, 18, NULL, NULL, NULL, 'de', 'Gusseisen mit Lamellengraphit'),
  (NULL, NULL, 18, NULL, NULL, 'de', 'Gegossen'),
  (NULL, NULL, NULL, 18, NULL, 'de', 'Niedrige Zugfestigkeit'),
  (NULL, NULL, NULL, NULL, 18, 'de', 'Unbehandelt'),
  (19, NULL, NULL, NULL, NULL, 'de', 'Gusseisen'),
  (NULL, 19, NULL, NULL, NULL, 'de', 'Gusseisen mit Lamellengraphit'),
  (NULL, NULL, 19, NULL, NULL, 'de', 'Gegossen'),
  (NULL, NULL, NULL, 19, NULL, 'de', 'Hohe Zugfestigkeit'),
  (NULL, NULL, NULL, NULL, 19, 'de', 'Unbehandelt'),
  (20, NULL, NULL, NULL, NULL, 'de', 'Gusseisen'),
  (NULL, 20, NULL, NULL, NULL, 'de', 'Gusseisen mit Kugelgraphit'),
  (NULL, NULL, 20, NULL, NULL, 'de', 'Gegossen'),
  (NULL, NULL, NULL, 20, NULL, 'de', 'Ferritisch'),
  (NULL, NULL, NULL, NULL, 20, 'de', 'Unbehandelt'),
  (21, NULL, NULL, NULL, NULL, 'de', 'Gusseisen'),
  (NULL, 21, NULL, NULL, NULL, 'de', 'Gusseisen mit Kugelgraphit'),
  (NULL, NULL, 21, NULL, NULL, 'de', 'Gegossen'),
  (NULL, NULL, NULL, 21, NULL, 'de', 'Perlitisch'),
  (NULL, NULL, NULL, NULL, 21, 'de', 'Unbehandelt'),
  (22, NULL, NULL, NULL, NULL, 'de', 'Nichteisenmetalle'),
  (NULL, 22, NULL, NULL, NULL, 'de', 'Aluminiumlegierungen'),
  (NULL, NULL, 22, NULL, NULL, 'de', 'Geschmiedet, gewalzt oder gezogen'),
  (NULL, NULL, NULL, 22, NULL, 'de', 'Knetlegierung, nicht aushärtbar'),
  (NULL, NULL, NULL, NULL, 22, 'de', 'Geglüht'),
  (23, NULL, NULL, NULL, NULL, 'de', 'Nichteisenmetalle'),
  (NULL, 23, NULL, NULL, NULL, 'de', 'Aluminiumlegierungen'),
  (NULL, NULL, 23, NULL, NULL, 'de', 'Geschmiedet, gewalzt oder gezogen'),
  (NULL, NULL, NULL, 23, NULL, 'de', 'Knetlegierung, aushärtbar'),
  (NULL, NULL, NULL, NULL, 23, 'de', 'Ausgelagert'),
  (24, NULL, NULL, NULL, NULL, 'de', 'Nichteisenmetalle'),
  (NULL, 24, NULL, NULL, NULL, 'de', 'Aluminiumlegierungen'),
  (NULL, NULL, 24, NULL, NULL, 'de', 'Gegossen'),
  (NULL, NULL, NULL, 24, NULL, 'de', 'Gusslegierung, Si bis 13 %'),
  (NULL, NULL, NULL, NULL, 24, 'de', 'Unbehandelt'),
  (25, NULL, NULL, NULL, NULL, 'de', 'Nichteisenmetalle'),
  (NULL, 25, NULL, NULL, NULL, 'de', 'Aluminiumlegierungen'),
  (NULL, NULL, 25, NULL, NULL, 'de', 'Gegossen'),
  (NULL, NULL, NULL, 25, NULL, 'de', 'Gusslegierung, Si bis 13 %'),
  (NULL, NULL, NULL, NULL, 25, 'de', 'Ausgelagert'),
  (26, NULL, NULL, NULL, NULL, 'de', 'Warmfeste Superlegierungen und Titan'),
  (NULL, 26, NULL, NULL, NULL, 'de', 'Nickelbasislegierungen'),
  (NULL, NULL, 26, NULL, NULL, 'de', 'Geschmiedet, gewalzt oder gezogen'),
  (NULL, NULL, NULL, 26, NULL, 'de', 'Knetlegierung'),
  (NULL, NULL, NULL, NULL, 26, 'de', 'Geglüht'),
  (27, NULL, NULL, NULL, NULL, 'de', 'Warmfeste Superlegierungen und Titan'),
  (NULL, 27, NULL, NULL, NULL, 'de', 'Nickelbasislegierungen'),
  (NULL, NULL, 27, NULL, NULL, 'de', 'Geschmiedet, gewalzt oder gezogen'),
  (NULL, NULL, NULL, 27, NULL, 'de', 'Knetlegierung'),
  (NULL, NULL, NULL, NULL, 27, 'de', 'Ausgelagert'),
  (28, NULL, NULL, NULL, NULL, 'de', 'Warmfeste Superlegierungen und Titan'),
  (NULL, 28, NULL, NULL, NULL, 'de', 'Titanlegierungen'),
  (NULL, NULL, 28, NULL, NULL, 'de', 'Geschmiedet, gewalzt oder gezogen'),
  (NULL, NULL, NULL, 28, NULL, 'de', 'Alpha und Beta Legierungen'),
  (NULL, NULL, NULL, NULL, 28, 'de', 'Geglüht'),
  (29, NULL, NULL, NULL, NULL, 'de', 'Gehärtete Werkstoffe'),
  (NULL, 29, NULL, NULL, NULL, 'de', 'Gehärteter Stahl'),
  (NULL, NULL, 29, NULL, NULL, 'de', 'Geschmiedet, gewalzt oder gezogen'),
  (NULL, NULL, NULL, 29, NULL, 'de', '45 bis 50 HRC'),
  (NULL, NULL, NULL, NULL, 29, 'de', 'Vergütet'),
  (30, NULL, NULL, NULL, NULL, 'de', 'Gehärtete Werkstoffe'),
  (NULL, 30, NULL, NULL, NULL, 'de', 'Gehärteter Stahl'),
  (NULL, NULL, 30, NULL, NULL, 'de', 'Geschmiedet, gewalzt oder gezogen'),
  (NULL, NULL, NULL, 30, NULL, 'de', '51 bis 55 HRC'),
  (NULL, NULL, NULL, NULL, 30, 'de', 'Vergütet');

-- The other languages of DataProviderUtilities.isLanguageIdPresent get the English names.
INSERT INTO ZLOCALIZEDSTRING (ZMCCODE1, ZLANGUAGECODE, ZSTRINGVALUE)
  SELECT ZMCCODE.Z_PK, lang.code, ZMCCODE.ZISOGROUP FROM ZMCCODE,
  (SELECT 'pt' AS code UNION ALL SELECT 'ru' UNION ALL SELECT 'es' UNION ALL SELECT 'fr'
   UNION ALL SELECT 'it' UNION ALL SELECT 'ja' UNION ALL SELECT 'zh') AS lang;
INSERT INTO ZLOCALIZEDSTRING (ZMCCODE2, ZLANGUAGECODE, ZSTRINGVALUE)
  SELECT ZMCCODE.Z_PK, lang.code, ZMCCODE.ZMAINGROUP FROM ZMCCODE,
  (SELECT 'pt' AS code UNION ALL SELECT 'ru' UNION ALL SELECT 'es' UNION ALL SELECT 'fr'
   UNION ALL SELECT 'it' UNION ALL SELECT 'ja' UNION ALL SELECT 'zh') AS lang;
INSERT INTO ZLOCALIZEDSTRING (ZMCCODE3, ZLANGUAGECODE, ZSTRINGVALUE)
  SELECT ZMCCODE.Z_PK, lang.code, ZMCCODE.ZMANUFACTURINGPROCESS FROM ZMCCODE,
  (SELECT 'pt' AS code UNION ALL SELECT 'ru' UNION ALL SELECT 'es' UNION ALL SELECT 'fr'
   UNION ALL SELECT 'it' UNION ALL SELECT 'ja' UNION ALL SELECT 'zh') AS lang;
INSERT INTO ZLOCALIZEDSTRING (ZMCCODE4, ZLANGUAGECODE, ZSTRINGVALUE)
  SELECT ZMCCODE.Z_PK, lang.code, ZMCCODE.ZSUBGROUP FROM ZMCCODE,
  (SELECT 'pt' AS code UNION ALL SELECT 'ru' UNION ALL SELECT 'es' UNION ALL SELECT 'fr'
   UNION ALL SELECT 'it' UNION ALL SELECT 'ja' UNION ALL SELECT 'zh') AS lang;
INSERT INTO ZLOCALIZEDSTRING (ZMCCODE, ZLANGUAGECODE, ZSTRINGVALUE)
  SELECT ZMCCODE.Z_PK, lang.code, ZMCCODE.ZHEATTREATMENT FROM ZMCCODE,
  (SELECT 'pt' AS code UNION ALL SELECT 'ru' UNION ALL SELECT 'es' UNION ALL SELECT 'fr'
   UNION ALL SELECT 'it' UNION ALL SELECT 'ja' UNION ALL SELECT 'zh') AS lang;

COMMIT;
