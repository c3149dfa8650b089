-- SCDCData-populated.sql: data of the tapping, reaming and ISO tolerance screens.
-- The build turns this file into assets/SCDCData-populated.sqlite with
--   sqlite3 SCDCData-populated.sqlite < SCDCData-populated.sql
--
-- Read through database/DataProviderUtilities.java (DBCall(1)) by
--   adapters/CommonAdapter.java, controllers/TappingHoleSizeCalculator.java and
--   controllers/TappingCutHoleSizeService.java (tapping, cut hole size),
--   controllers/ReamingDrillSelectionCalc.java and CommonAdapter (reaming, drill selection),
--   fragments/ToleranceViewFragment.java and DataProviderUtilities.getMaxAndMin (ISO tolerances).
--
-- Rules that the queries impose:
--  * user_version must stay below DataProvider.DATABASE_VERSION (3); DataProvider stamps the copy
--    with 3 and then creates milling_machine_list_name itself, so that table must not exist here.
--  * Values are pasted into SQL between quotes ('1', '18', '1.5'): the declared types give the
--    columns the affinity that turns such text back into numbers where a number is stored
--    (ZISFORM, ZHOLESTANDARD, ZABOVE, ZUPTO), and REAL diameters keep "zmindiameter < 10.0"
--    numeric. ZPITCH, ZTHREADNAME, ZSTANDARDNAME and the tolerance classes are text and are
--    compared as text.
--  * No quote characters anywhere; ISO/main/sub group names contain no "-", because the reaming
--    screen splits "id - name" on "-".

PRAGMA user_version = 0;

BEGIN TRANSACTION;

-- ---------------------------------------------------------------------------------------------
-- Tapping: pre-hole (tap drill) diameters.
--   ZISFORM 0 = cut tap, 1 = form (roll) tap.
--   ZSTANDARDNAME: the ids of the standard list in CommonAdapter: M, MF, UNC, UNF for both
--     operations, EGM for form, G, NPT, NPTF for cut.
--   ZPITCH: text; pitch in mm for M, MF and EGM, threads per inch for every other standard
--     (TappingCutHoleSizeService.standardIsImperial).
--   ZTHREADDIAMETER: nominal (major) diameter in mm, also for inch threads.
--   ZHOLEDIAMETER: recommended pre-hole diameter in mm.
--   A thread name with one pitch is picked automatically (CommonAdapter.updateViews, pos 3).
-- Cut taps: ISO 724 / ISO 965 (M, MF), ASME B1.1 (UNC, UNF), ISO 228-1 (G), ASME B1.20.1 (NPT),
-- ASME B1.20.3 (NPTF). Form taps: pre-hole = D - about 0.45 P (about 65 % thread), which gives the
-- usual chart values (M10 9.3 mm, 1/4-20 UNC 5.8 mm). EGM = thread for wire thread inserts
-- (EG M); its diameter is the major diameter of the tapped EG thread (d + 1.299 P).
CREATE TABLE ZHOLESTANDARD (
  Z_PK INTEGER PRIMARY KEY,
  ZISFORM INTEGER NOT NULL,
  ZSORTORDER INTEGER,
  ZSTANDARDNAME VARCHAR NOT NULL,
  ZTHREADNAME VARCHAR NOT NULL,
  ZTHREADDIAMETER REAL NOT NULL,
  ZPITCH VARCHAR NOT NULL,
  ZHOLEDIAMETER REAL NOT NULL
);

-- Limits of the pre-hole for a cut tap: ZMINTOLERANCE/ZMAXTOLERANCE are the smallest and largest
-- allowed minor diameter of the internal thread in mm (for M/MF: D1 = D - 1.082532 P, plus the
-- TD1 tolerance of ISO 965-1). Form rows have no tolerance rows: the app then shows
-- "Not applicable" and skips the tolerance class.
-- Every cut row needs at least one tolerance row: the cut result reads the limits unconditionally.
CREATE TABLE ZTOLERANCES (
  ZHOLESTANDARD INTEGER NOT NULL REFERENCES ZHOLESTANDARD (Z_PK),
  ZTOLERANCECLASS VARCHAR NOT NULL,
  ZMINTOLERANCE REAL NOT NULL,
  ZMAXTOLERANCE REAL NOT NULL
);

INSERT INTO ZHOLESTANDARD (Z_PK, ZISFORM, ZSORTORDER, ZSTANDARDNAME, ZTHREADNAME, ZTHREADDIAMETER, ZPITCH, ZHOLEDIAMETER) VALUES
  -- cut, M
  (1, 0, 1, 'M', 'M3', 3, '0.5', 2.5),  -- M3x0.5
  (2, 0, 2, 'M', 'M4', 4, '0.7', 3.3),  -- M4x0.7
  (3, 0, 3, 'M', 'M5', 5, '0.8', 4.2),  -- M5x0.8
  (4, 0, 4, 'M', 'M6', 6, '1', 5),  -- M6x1
  (5, 0, 5, 'M', 'M8', 8, '1.25', 6.8),  -- M8x1.25
  (6, 0, 6, 'M', 'M10', 10, '1.5', 8.5),  -- M10x1.5
  (7, 0, 7, 'M', 'M12', 12, '1.75', 10.2),  -- M12x1.75
  (8, 0, 8, 'M', 'M16', 16, '2', 14),  -- M16x2
  -- cut, MF
  (9, 0, 9, 'MF', 'M8', 8, '1', 7),  -- M8x1
  (10, 0, 10, 'MF', 'M10', 10, '1', 9),  -- M10x1
  (11, 0, 11, 'MF', 'M10', 10, '1.25', 8.8),  -- M10x1.25
  (12, 0, 12, 'MF', 'M12', 12, '1.25', 10.8),  -- M12x1.25
  (13, 0, 13, 'MF', 'M12', 12, '1.5', 10.5),  -- M12x1.5
  (14, 0, 14, 'MF', 'M16', 16, '1.5', 14.5),  -- M16x1.5
  -- cut, UNC
  (15, 0, 15, 'UNC', '#10', 4.826, '24', 3.8),  -- #10-24 UNC, 2B minor diameter 0.1450 to 0.1560 in
  (16, 0, 16, 'UNC', '1/4', 6.35, '20', 5.1),  -- 1/4-20 UNC, 2B minor diameter 0.1960 to 0.2070 in
  (17, 0, 17, 'UNC', '5/16', 7.938, '18', 6.6),  -- 5/16-18 UNC, 2B minor diameter 0.2520 to 0.2650 in
  (18, 0, 18, 'UNC', '3/8', 9.525, '16', 8),  -- 3/8-16 UNC, 2B minor diameter 0.3070 to 0.3210 in
  (19, 0, 19, 'UNC', '1/2', 12.7, '13', 10.8),  -- 1/2-13 UNC, 2B minor diameter 0.4170 to 0.4340 in
  -- cut, UNF
  (20, 0, 20, 'UNF', '1/4', 6.35, '28', 5.5),  -- 1/4-28 UNF, 2B minor diameter 0.2110 to 0.2190 in
  (21, 0, 21, 'UNF', '5/16', 7.938, '24', 6.9),  -- 5/16-24 UNF, 2B minor diameter 0.2670 to 0.2770 in
  (22, 0, 22, 'UNF', '3/8', 9.525, '24', 8.5),  -- 3/8-24 UNF, 2B minor diameter 0.3300 to 0.3400 in
  (23, 0, 23, 'UNF', '1/2', 12.7, '20', 11.5),  -- 1/2-20 UNF, 2B minor diameter 0.4490 to 0.4570 in
  -- cut, G
  (24, 0, 24, 'G', '1/8', 9.728, '28', 8.8),  -- G 1/8-28, D1 8.566 +0.282
  (25, 0, 25, 'G', '1/4', 13.157, '19', 11.8),  -- G 1/4-19, D1 11.445 +0.445
  (26, 0, 26, 'G', '3/8', 16.662, '19', 15.25),  -- G 3/8-19, D1 14.950 +0.445
  (27, 0, 27, 'G', '1/2', 20.955, '14', 19),  -- G 1/2-14, D1 18.631 +0.541
  -- cut, NPT
  (28, 0, 28, 'NPT', '1/8', 10.287, '27', 8.73),  -- 1/8-27 NPT, E0 0.36351 in, E1 0.37360 in, drill 0.3438 in
  (29, 0, 29, 'NPT', '1/4', 13.716, '18', 11.11),  -- 1/4-18 NPT, E0 0.47739 in, E1 0.49163 in, drill 0.4375 in
  (30, 0, 30, 'NPT', '3/8', 17.145, '18', 14.68),  -- 3/8-18 NPT, E0 0.61201 in, E1 0.62701 in, drill 0.5781 in
  (31, 0, 31, 'NPT', '1/2', 21.336, '14', 18.26),  -- 1/2-14 NPT, E0 0.75843 in, E1 0.77843 in, drill 0.7188 in
  -- cut, NPTF
  (32, 0, 32, 'NPTF', '1/8', 10.287, '27', 8.61),  -- 1/8-27 NPTF, E0 0.36351 in, E1 0.37360 in, drill 0.3390 in
  (33, 0, 33, 'NPTF', '1/4', 13.716, '18', 11.11),  -- 1/4-18 NPTF, E0 0.47739 in, E1 0.49163 in, drill 0.4375 in
  (34, 0, 34, 'NPTF', '3/8', 17.145, '18', 14.68),  -- 3/8-18 NPTF, E0 0.61201 in, E1 0.62701 in, drill 0.5781 in
  (35, 0, 35, 'NPTF', '1/2', 21.336, '14', 17.86),  -- 1/2-14 NPTF, E0 0.75843 in, E1 0.77843 in, drill 0.7031 in
  -- form, M
  (36, 1, 36, 'M', 'M3', 3, '0.5', 2.8),
  (37, 1, 37, 'M', 'M4', 4, '0.7', 3.7),
  (38, 1, 38, 'M', 'M5', 5, '0.8', 4.65),
  (39, 1, 39, 'M', 'M6', 6, '1', 5.55),
  (40, 1, 40, 'M', 'M8', 8, '1.25', 7.4),
  (41, 1, 41, 'M', 'M10', 10, '1.5', 9.3),
  (42, 1, 42, 'M', 'M12', 12, '1.75', 11.2),
  (43, 1, 43, 'M', 'M16', 16, '2', 15.1),
  -- form, MF
  (44, 1, 44, 'MF', 'M8', 8, '1', 7.55),
  (45, 1, 45, 'MF', 'M10', 10, '1', 9.55),
  (46, 1, 46, 'MF', 'M10', 10, '1.25', 9.45),
  (47, 1, 47, 'MF', 'M12', 12, '1.25', 11.45),
  (48, 1, 48, 'MF', 'M12', 12, '1.5', 11.3),
  (49, 1, 49, 'MF', 'M16', 16, '1.5', 15.3),
  -- form, UNC
  (50, 1, 50, 'UNC', '#10', 4.826, '24', 4.35),
  (51, 1, 51, 'UNC', '1/4', 6.35, '20', 5.8),
  (52, 1, 52, 'UNC', '5/16', 7.938, '18', 7.3),
  (53, 1, 53, 'UNC', '3/8', 9.525, '16', 8.8),
  (54, 1, 54, 'UNC', '1/2', 12.7, '13', 11.8),
  -- form, UNF
  (55, 1, 55, 'UNF', '1/4', 6.35, '28', 5.95),
  (56, 1, 56, 'UNF', '5/16', 7.938, '24', 7.45),
  (57, 1, 57, 'UNF', '3/8', 9.525, '24', 9.05),
  (58, 1, 58, 'UNF', '1/2', 12.7, '20', 12.15),
  -- form, EGM
  (59, 1, 59, 'EGM', 'EG M6', 7.3, '1', 6.85),  -- tapped EG thread major diameter 6 + 1.299 x 1
  (60, 1, 60, 'EGM', 'EG M8', 9.62, '1.25', 9.05),  -- tapped EG thread major diameter 8 + 1.299 x 1.25
  (61, 1, 61, 'EGM', 'EG M10', 11.95, '1.5', 11.3),  -- tapped EG thread major diameter 10 + 1.299 x 1.5
  (62, 1, 62, 'EGM', 'EG M12', 14.27, '1.75', 13.5);  -- tapped EG thread major diameter 12 + 1.299 x 1.75

INSERT INTO ZTOLERANCES (ZHOLESTANDARD, ZTOLERANCECLASS, ZMINTOLERANCE, ZMAXTOLERANCE) VALUES
  (1, '6H', 2.459, 2.599),  -- M M3 0.5
  (1, '7H', 2.459, 2.639),  -- M M3 0.5
  (2, '6H', 3.242, 3.422),  -- M M4 0.7
  (2, '7H', 3.242, 3.466),  -- M M4 0.7
  (3, '6H', 4.134, 4.334),  -- M M5 0.8
  (3, '7H', 4.134, 4.384),  -- M M5 0.8
  (4, '6H', 4.917, 5.153),  -- M M6 1
  (4, '7H', 4.917, 5.217),  -- M M6 1
  (5, '6H', 6.647, 6.912),  -- M M8 1.25
  (5, '7H', 6.647, 6.982),  -- M M8 1.25
  (6, '6H', 8.376, 8.676),  -- M M10 1.5
  (6, '7H', 8.376, 8.751),  -- M M10 1.5
  (7, '6H', 10.106, 10.441),  -- M M12 1.75
  (7, '7H', 10.106, 10.531),  -- M M12 1.75
  (8, '6H', 13.835, 14.21),  -- M M16 2
  (8, '7H', 13.835, 14.31),  -- M M16 2
  (9, '6H', 6.917, 7.153),  -- MF M8 1
  (10, '6H', 8.917, 9.153),  -- MF M10 1
  (11, '6H', 8.647, 8.912),  -- MF M10 1.25
  (12, '6H', 10.647, 10.912),  -- MF M12 1.25
  (13, '6H', 10.376, 10.676),  -- MF M12 1.5
  (14, '6H', 14.376, 14.676),  -- MF M16 1.5
  (15, '2B', 3.683, 3.962),  -- UNC #10 24
  (16, '2B', 4.978, 5.258),  -- UNC 1/4 20
  (17, '2B', 6.401, 6.731),  -- UNC 5/16 18
  (18, '2B', 7.798, 8.153),  -- UNC 3/8 16
  (19, '2B', 10.592, 11.024),  -- UNC 1/2 13
  (20, '2B', 5.359, 5.563),  -- UNF 1/4 28
  (21, '2B', 6.782, 7.036),  -- UNF 5/16 24
  (22, '2B', 8.382, 8.636),  -- UNF 3/8 24
  (23, '2B', 11.405, 11.608),  -- UNF 1/2 20
  (24, 'ISO 228-1', 8.566, 8.848),  -- G 1/8 28
  (25, 'ISO 228-1', 11.445, 11.89),  -- G 1/4 19
  (26, 'ISO 228-1', 14.95, 15.395),  -- G 3/8 19
  (27, 'ISO 228-1', 18.631, 19.172),  -- G 1/2 14
  (28, 'ASME B1.20.1', 8.481, 8.737),  -- NPT 1/8 27
  (29, 'ASME B1.20.1', 10.997, 11.358),  -- NPT 1/4 18
  (30, 'ASME B1.20.1', 14.416, 14.797),  -- NPT 3/8 18
  (31, 'ASME B1.20.1', 17.813, 18.321),  -- NPT 1/2 14
  (32, 'ASME B1.20.3', 8.481, 8.737),  -- NPTF 1/8 27
  (33, 'ASME B1.20.3', 10.997, 11.358),  -- NPTF 1/4 18
  (34, 'ASME B1.20.3', 14.416, 14.797),  -- NPTF 3/8 18
  (35, 'ASME B1.20.3', 17.813, 18.321);  -- NPTF 1/2 14

-- ---------------------------------------------------------------------------------------------
-- Reaming: workpiece materials (ISO group -> main group -> sub group) and the stock left for the
-- reamer. ReamingDrillSelectionCalc picks the ZMCCODE row of the chosen groups (so each
-- ISO/main/sub combination appears once) and then the row with
-- ZMINDIAMETER < reamer diameter <= ZMAXDIAMETER (mm). The pre-hole is
-- reamer diameter - ZMAXTOLERANCE ... reamer diameter - ZMINTOLERANCE, or a single size when
-- the two are equal. The stock is on diameter, in mm (general reaming guidance: about 0.1 to 0.2 mm
-- for small holes up to about 0.5 mm for 50 mm; less for hardened steel, more for aluminium).
-- ZLOCALIZEDSTRING has the same meaning as in SCMCData (ZMCCODE1 ISO group, ZMCCODE2 main group,
-- ZMCCODE4 sub group) and is read only for de, pt, ru, es, fr, it, ja, zh.
CREATE TABLE ZMCCODE (
  Z_PK INTEGER PRIMARY KEY,
  ZSORTORDER INTEGER,
  ZISOGROUP VARCHAR, ZISOGROUPID VARCHAR,
  ZMAINGROUP VARCHAR, ZMAINGROUPID VARCHAR,
  ZSUBGROUP VARCHAR, ZSUBGROUPID VARCHAR
);

CREATE TABLE ZLOCALIZEDSTRING (
  ZMCCODE1 INTEGER, ZMCCODE2 INTEGER, ZMCCODE4 INTEGER,
  ZLANGUAGECODE VARCHAR,
  ZSTRINGVALUE VARCHAR
);

CREATE TABLE ZSTOCKREMOVALPARAMETERS (
  ZMCCODE INTEGER NOT NULL REFERENCES ZMCCODE (Z_PK),
  ZMINDIAMETER REAL NOT NULL,
  ZMAXDIAMETER REAL NOT NULL,
  ZMINTOLERANCE REAL NOT NULL,
  ZMAXTOLERANCE REAL NOT NULL
);

INSERT INTO ZMCCODE (Z_PK, ZSORTORDER, ZISOGROUP, ZISOGROUPID, ZMAINGROUP, ZMAINGROUPID, ZSUBGROUP, ZSUBGROUPID) VALUES
  (1, 1, 'Steel', 'P', 'Unalloyed steel', '1', 'Low carbon, C up to 0.25 %', '1'),
  (2, 2, 'Steel', 'P', 'Unalloyed steel', '1', 'Medium carbon, C over 0.25 up to 0.55 %', '2'),
  (3, 3, 'Steel', 'P', 'Unalloyed steel', '1', 'High carbon, C over 0.55 %', '3'),
  (4, 4, 'Steel', 'P', 'Low alloy steel, alloying elements up to 5 %', '2', 'Not hardened', '1'),
  (5, 5, 'Steel', 'P', 'Low alloy steel, alloying elements up to 5 %', '2', 'Hardened and tempered', '2'),
  (6, 6, 'Stainless steel', 'M', 'Ferritic and martensitic stainless steel', '1', 'Ferritic', '1'),
  (7, 7, 'Stainless steel', 'M', 'Austenitic stainless steel', '2', 'Austenitic', '1'),
  (8, 8, 'Stainless steel', 'M', 'Duplex stainless steel', '3', 'Duplex, ferritic and austenitic', '1'),
  (9, 9, 'Cast iron', 'K', 'Grey cast iron', '1', 'Low tensile strength', '1'),
  (10, 10, 'Cast iron', 'K', 'Grey cast iron', '1', 'High tensile strength', '2'),
  (11, 11, 'Cast iron', 'K', 'Nodular cast iron', '2', 'Ferritic', '1'),
  (12, 12, 'Cast iron', 'K', 'Nodular cast iron', '2', 'Pearlitic', '2'),
  (13, 13, 'Non ferrous metals', 'N', 'Aluminium alloys', '1', 'Wrought, not heat treatable', '1'),
  (14, 14, 'Non ferrous metals', 'N', 'Aluminium alloys', '1', 'Wrought, heat treatable', '2'),
  (15, 15, 'Non ferrous metals', 'N', 'Aluminium alloys', '1', 'Cast, Si up to 13 %', '3');

INSERT INTO ZLOCALIZEDSTRING (ZMCCODE1, ZMCCODE2, ZMCCODE4, ZLANGUAGECODE, ZSTRINGVALUE) VALUES
  (1, NULL, NULL, 'de', 'Stahl'),
  (NULL, 1, NULL, 'de', 'Unlegierter Stahl'),
  (NULL, NULL, 1, 'de', 'Niedriger Kohlenstoffgehalt, C bis 0,25 %'),
  (2, NULL, NULL, 'de', 'Stahl'),
  (NULL, 2, NULL, 'de', 'Unlegierter Stahl'),
  (NULL, NULL, 2, 'de', 'Mittlerer Kohlenstoffgehalt, C über 0,25 bis 0,55 %'),
  (3, NULL, NULL, 'de', 'Stahl'),
  (NULL, 3, NULL, 'de', 'Unlegierter Stahl'),
  (NULL, NULL, 3, 'de', 'Hoher Kohlenstoffgehalt, C über 0,55 %'),
  (4, NULL, NULL, 'de', 'Stahl'),
  (NULL, 4, NULL, 'de', 'Niedriglegierter Stahl, Legierungselemente bis 5 %'),
  (NULL, NULL, 4, 'de', 'Nicht gehärtet'),
  (5, NULL, NULL, 'de', 'Stahl'),
  (NULL, 5, NULL, 'de', 'Niedriglegierter Stahl, Legierungselemente bis 5 %'),
  (NULL, NULL, 5, 'de', 'Vergütet'),
  (6, NULL, NULL, 'de', 'Nichtrostender Stahl'),
  (NULL, 6, NULL, 'de', 'Ferritischer und martensitischer nichtrostender Stahl'),
  (NULL, NULL, 6, 'de', 'Ferritisch'),
  (7, NULL, NULL, 'de', 'Nichtrostender Stahl'),
  (NULL, 7, NULL, 'de', 'Austenitischer nichtrostender Stahl'),
  (NULL, NULL, 7, 'de', 'Austenitisch'),
  (8, NULL, NULL, 'de', 'Nichtrostender Stahl'),
  (NULL, 8, NULL, 'de', 'Nichtrostender Duplexstahl'),
  (NULL, NULL, 8, 'de', 'Duplex, ferritisch und austenitisch'),
  (9, NULL, NULL, 'de', 'Gusseisen'),
  (NULL, 9, NULL, 'de', 'Gusseisen mit Lamellengraphit'),
  (NULL, NULL, 9, 'de', 'Niedrige Zugfestigkeit'),
  (10, NULL, NULL, 'de', 'Gusseisen'),
  (NULL, 10, NULL, 'de', 'Gusseisen mit Lamellengraphit'),
  (NULL, NULL, 10, 'de', 'Hohe Zugfestigkeit'),
  (11, NULL, NULL, 'de', 'Gusseisen'),
  (NULL, 11, NULL, 'de', 'Gusseisen mit Kugelgraphit'),
  (NULL, NULL, 11, 'de', 'Ferritisch'),
  (12, NULL, NULL, 'de', 'Gusseisen'),
  (NULL, 12, NULL, 'de', 'Gusseisen mit Kugelgraphit'),
  (NULL, NULL, 12, 'de', 'Perlitisch'),
  (13, NULL, NULL, 'de', 'Nichteisenmetalle'),
  (NULL, 13, NULL, 'de', 'Aluminiumlegierungen'),
  (NULL, NULL, 13, 'de', 'Knetlegierung, nicht aushärtbar'),
  (14, NULL, NULL, 'de', 'Nichteisenmetalle'),
  (NULL, 14, NULL, 'de', 'Aluminiumlegierungen'),
  (NULL, NULL, 14, 'de', 'Knetlegierung, aushärtbar'),
  (15, NULL, NULL, 'de', 'Nichteisenmetalle'),
  (NULL, 15, NULL, 'de', 'Aluminiumlegierungen'),
  (NULL, NULL, 15, 'de', 'Gusslegierung, Si bis 13 %');

-- The other languages of DataProviderUtilities.isLanguageIdPresent get the English names.
INSERT INTO ZLOCALIZEDSTRING (ZMCCODE1, ZLANGUAGECODE, ZSTRINGVALUE)
  SELECT ZMCCODE.Z_PK, lang.code, ZMCCODE.ZISOGROUP FROM ZMCCODE,
  (SELECT 'pt' AS code UNION ALL SELECT 'ru' UNION ALL SELECT 'es' UNION ALL SELECT 'fr'
   UNION ALL SELECT 'it' UNION ALL SELECT 'ja' UNION ALL SELECT 'zh') AS lang;
INSERT INTO ZLOCALIZEDSTRING (ZMCCODE2, ZLANGUAGECODE, ZSTRINGVALUE)
  SELECT ZMCCODE.Z_PK, lang.code, ZMCCODE.ZMAINGROUP FROM ZMCCODE,
  (SELECT 'pt' AS code UNION ALL SELECT 'ru' UNION ALL SELECT 'es' UNION ALL SELECT 'fr'
   UNION ALL SELECT 'it' UNION ALL SELECT 'ja' UNION ALL SELECT 'zh') AS lang;
INSERT INTO ZLOCALIZEDSTRING (ZMCCODE4, ZLANGUAGECODE, ZSTRINGVALUE)
  SELECT ZMCCODE.Z_PK, lang.code, ZMCCODE.ZSUBGROUP FROM ZMCCODE,
  (SELECT 'pt' AS code UNION ALL SELECT 'ru' UNION ALL SELECT 'es' UNION ALL SELECT 'fr'
   UNION ALL SELECT 'it' UNION ALL SELECT 'ja' UNION ALL SELECT 'zh') AS lang;

-- ZMCCODE, above mm, up to mm, min stock mm, max stock mm
INSERT INTO ZSTOCKREMOVALPARAMETERS (ZMCCODE, ZMINDIAMETER, ZMAXDIAMETER, ZMINTOLERANCE, ZMAXTOLERANCE) VALUES
  (1, 0, 5, 0.1, 0.2),  -- P1.1
  (1, 5, 10, 0.2, 0.2),
  (1, 10, 20, 0.2, 0.3),
  (1, 20, 30, 0.3, 0.3),
  (1, 30, 50, 0.3, 0.5),
  (1, 50, 100, 0.5, 0.5),
  (2, 0, 5, 0.1, 0.2),  -- P1.2
  (2, 5, 10, 0.2, 0.2),
  (2, 10, 20, 0.2, 0.3),
  (2, 20, 30, 0.3, 0.3),
  (2, 30, 50, 0.3, 0.5),
  (2, 50, 100, 0.5, 0.5),
  (3, 0, 5, 0.1, 0.2),  -- P1.3
  (3, 5, 10, 0.2, 0.2),
  (3, 10, 20, 0.2, 0.3),
  (3, 20, 30, 0.3, 0.3),
  (3, 30, 50, 0.3, 0.5),
  (3, 50, 100, 0.5, 0.5),
  (4, 0, 5, 0.1, 0.2),  -- P2.1
  (4, 5, 10, 0.2, 0.2),
  (4, 10, 20, 0.2, 0.3),
  (4, 20, 30, 0.3, 0.3),
  (4, 30, 50, 0.3, 0.5),
  (4, 50, 100, 0.5, 0.5),
  (5, 0, 5, 0.1, 0.15),  -- P2.2
  (5, 5, 10, 0.15, 0.15),
  (5, 10, 20, 0.15, 0.2),
  (5, 20, 30, 0.2, 0.3),
  (5, 30, 50, 0.3, 0.3),
  (5, 50, 100, 0.3, 0.4),
  (6, 0, 5, 0.15, 0.2),  -- M1.1
  (6, 5, 10, 0.2, 0.2),
  (6, 10, 20, 0.2, 0.3),
  (6, 20, 30, 0.3, 0.4),
  (6, 30, 50, 0.4, 0.5),
  (6, 50, 100, 0.5, 0.6),
  (7, 0, 5, 0.15, 0.2),  -- M2.1
  (7, 5, 10, 0.2, 0.2),
  (7, 10, 20, 0.2, 0.3),
  (7, 20, 30, 0.3, 0.4),
  (7, 30, 50, 0.4, 0.5),
  (7, 50, 100, 0.5, 0.6),
  (8, 0, 5, 0.15, 0.2),  -- M3.1
  (8, 5, 10, 0.2, 0.2),
  (8, 10, 20, 0.2, 0.3),
  (8, 20, 30, 0.3, 0.4),
  (8, 30, 50, 0.4, 0.5),
  (8, 50, 100, 0.5, 0.6),
  (9, 0, 5, 0.1, 0.2),  -- K1.1
  (9, 5, 10, 0.2, 0.3),
  (9, 10, 20, 0.3, 0.3),
  (9, 20, 30, 0.3, 0.4),
  (9, 30, 50, 0.4, 0.5),
  (9, 50, 100, 0.5, 0.6),
  (10, 0, 5, 0.1, 0.2),  -- K1.2
  (10, 5, 10, 0.2, 0.3),
  (10, 10, 20, 0.3, 0.3),
  (10, 20, 30, 0.3, 0.4),
  (10, 30, 50, 0.4, 0.5),
  (10, 50, 100, 0.5, 0.6),
  (11, 0, 5, 0.1, 0.2),  -- K2.1
  (11, 5, 10, 0.2, 0.3),
  (11, 10, 20, 0.3, 0.3),
  (11, 20, 30, 0.3, 0.4),
  (11, 30, 50, 0.4, 0.5),
  (11, 50, 100, 0.5, 0.6),
  (12, 0, 5, 0.1, 0.2),  -- K2.2
  (12, 5, 10, 0.2, 0.3),
  (12, 10, 20, 0.3, 0.3),
  (12, 20, 30, 0.3, 0.4),
  (12, 30, 50, 0.4, 0.5),
  (12, 50, 100, 0.5, 0.6),
  (13, 0, 5, 0.2, 0.2),  -- N1.1
  (13, 5, 10, 0.2, 0.3),
  (13, 10, 20, 0.3, 0.4),
  (13, 20, 30, 0.4, 0.4),
  (13, 30, 50, 0.5, 0.6),
  (13, 50, 100, 0.6, 0.8),
  (14, 0, 5, 0.2, 0.2),  -- N1.2
  (14, 5, 10, 0.2, 0.3),
  (14, 10, 20, 0.3, 0.4),
  (14, 20, 30, 0.4, 0.4),
  (14, 30, 50, 0.5, 0.6),
  (14, 50, 100, 0.6, 0.8),
  (15, 0, 5, 0.2, 0.2),  -- N1.3
  (15, 5, 10, 0.2, 0.3),
  (15, 10, 20, 0.3, 0.4),
  (15, 20, 30, 0.4, 0.4),
  (15, 30, 50, 0.5, 0.6),
  (15, 50, 100, 0.6, 0.8);

-- ---------------------------------------------------------------------------------------------
-- ISO 286 limits of size for bores (ZAPPLICATIONTYPE 'bore', upper case letters) and shafts
-- ('shaft', lower case letters). ToleranceViewFragment queries the literal ids 'bore'/'shaft'.
-- ZTOLERANCECLASS is the IT grade as text ('7'); the app sorts it numerically.
-- ZISODIMENSIONS: one row per nominal size range, over ZABOVE up to and including ZUPTO (mm,
-- whole numbers; the first range starts at 0). ZMAXTOLERANCE/ZMINTOLERANCE are the upper and lower
-- deviations in micrometres (ES/EI for bores, es/ei for shafts).
-- ZABOVE/ZUPTO must not be columns of ZISOTOLERANCESTANDARD: getMaxAndMin compares them inside a
-- subquery on that table and relies on them naming the outer ZISODIMENSIONS row.
CREATE TABLE ZISOTOLERANCESTANDARD (
  Z_PK INTEGER PRIMARY KEY,
  ZAPPLICATIONTYPE VARCHAR NOT NULL,
  ZSTANDARDNAME VARCHAR NOT NULL,
  ZTOLERANCECLASS VARCHAR NOT NULL
);

CREATE TABLE ZISODIMENSIONS (
  ZISOTOLERANCESTANDARD INTEGER NOT NULL REFERENCES ZISOTOLERANCESTANDARD (Z_PK),
  ZABOVE INTEGER NOT NULL,
  ZUPTO INTEGER NOT NULL,
  ZMAXTOLERANCE INTEGER NOT NULL,   -- whole micrometres stay integers; js/JS halves stay 10.5
  ZMINTOLERANCE INTEGER NOT NULL
);

INSERT INTO ZISOTOLERANCESTANDARD (Z_PK, ZAPPLICATIONTYPE, ZSTANDARDNAME, ZTOLERANCECLASS) VALUES
  (1, 'bore', 'F', '8'),
  (2, 'bore', 'G', '7'),
  (3, 'bore', 'H', '6'),
  (4, 'bore', 'H', '7'),
  (5, 'bore', 'H', '8'),
  (6, 'bore', 'H', '9'),
  (7, 'bore', 'H', '11'),
  (8, 'bore', 'JS', '7'),
  (9, 'bore', 'K', '7'),
  (10, 'bore', 'N', '7'),
  (11, 'bore', 'P', '7'),
  (12, 'shaft', 'f', '7'),
  (13, 'shaft', 'g', '6'),
  (14, 'shaft', 'h', '6'),
  (15, 'shaft', 'h', '7'),
  (16, 'shaft', 'h', '9'),
  (17, 'shaft', 'h', '11'),
  (18, 'shaft', 'js', '6'),
  (19, 'shaft', 'k', '6'),
  (20, 'shaft', 'm', '6'),
  (21, 'shaft', 'n', '6'),
  (22, 'shaft', 'p', '6');

-- standard, above, up to, upper deviation um, lower deviation um
INSERT INTO ZISODIMENSIONS (ZISOTOLERANCESTANDARD, ZABOVE, ZUPTO, ZMAXTOLERANCE, ZMINTOLERANCE) VALUES
  (1, 0, 3, 20, 6),  -- F8
  (1, 3, 6, 28, 10),
  (1, 6, 10, 35, 13),
  (1, 10, 18, 43, 16),
  (1, 18, 30, 53, 20),
  (1, 30, 50, 64, 25),
  (1, 50, 80, 76, 30),
  (1, 80, 120, 90, 36),
  (2, 0, 3, 12, 2),  -- G7
  (2, 3, 6, 16, 4),
  (2, 6, 10, 20, 5),
  (2, 10, 18, 24, 6),
  (2, 18, 30, 28, 7),
  (2, 30, 50, 34, 9),
  (2, 50, 80, 40, 10),
  (2, 80, 120, 47, 12),
  (3, 0, 3, 6, 0),  -- H6
  (3, 3, 6, 8, 0),
  (3, 6, 10, 9, 0),
  (3, 10, 18, 11, 0),
  (3, 18, 30, 13, 0),
  (3, 30, 50, 16, 0),
  (3, 50, 80, 19, 0),
  (3, 80, 120, 22, 0),
  (4, 0, 3, 10, 0),  -- H7
  (4, 3, 6, 12, 0),
  (4, 6, 10, 15, 0),
  (4, 10, 18, 18, 0),
  (4, 18, 30, 21, 0),
  (4, 30, 50, 25, 0),
  (4, 50, 80, 30, 0),
  (4, 80, 120, 35, 0),
  (5, 0, 3, 14, 0),  -- H8
  (5, 3, 6, 18, 0),
  (5, 6, 10, 22, 0),
  (5, 10, 18, 27, 0),
  (5, 18, 30, 33, 0),
  (5, 30, 50, 39, 0),
  (5, 50, 80, 46, 0),
  (5, 80, 120, 54, 0),
  (6, 0, 3, 25, 0),  -- H9
  (6, 3, 6, 30, 0),
  (6, 6, 10, 36, 0),
  (6, 10, 18, 43, 0),
  (6, 18, 30, 52, 0),
  (6, 30, 50, 62, 0),
  (6, 50, 80, 74, 0),
  (6, 80, 120, 87, 0),
  (7, 0, 3, 60, 0),  -- H11
  (7, 3, 6, 75, 0),
  (7, 6, 10, 90, 0),
  (7, 10, 18, 110, 0),
  (7, 18, 30, 130, 0),
  (7, 30, 50, 160, 0),
  (7, 50, 80, 190, 0),
  (7, 80, 120, 220, 0),
  (8, 0, 3, 5, -5),  -- JS7
  (8, 3, 6, 6, -6),
  (8, 6, 10, 7.5, -7.5),
  (8, 10, 18, 9, -9),
  (8, 18, 30, 10.5, -10.5),
  (8, 30, 50, 12.5, -12.5),
  (8, 50, 80, 15, -15),
  (8, 80, 120, 17.5, -17.5),
  (9, 0, 3, 0, -10),  -- K7
  (9, 3, 6, 3, -9),
  (9, 6, 10, 5, -10),
  (9, 10, 18, 6, -12),
  (9, 18, 30, 6, -15),
  (9, 30, 50, 7, -18),
  (9, 50, 80, 9, -21),
  (9, 80, 120, 10, -25),
  (10, 0, 3, -4, -14),  -- N7
  (10, 3, 6, -4, -16),
  (10, 6, 10, -4, -19),
  (10, 10, 18, -5, -23),
  (10, 18, 30, -7, -28),
  (10, 30, 50, -8, -33),
  (10, 50, 80, -9, -39),
  (10, 80, 120, -10, -45),
  (11, 0, 3, -6, -16),  -- P7
  (11, 3, 6, -8, -20),
  (11, 6, 10, -9, -24),
  (11, 10, 18, -11, -29),
  (11, 18, 30, -14, -35),
  (11, 30, 50, -17, -42),
  (11, 50, 80, -21, -51),
  (11, 80, 120, -24, -59),
  (12, 0, 3, -6, -16),  -- f7
  (12, 3, 6, -10, -22),
  (12, 6, 10, -13, -28),
  (12, 10, 18, -16, -34),
  (12, 18, 30, -20, -41),
  (12, 30, 50, -25, -50),
  (12, 50, 80, -30, -60),
  (12, 80, 120, -36, -71),
  (13, 0, 3, -2, -8),  -- g6
  (13, 3, 6, -4, -12),
  (13, 6, 10, -5, -14),
  (13, 10, 18, -6, -17),
  (13, 18, 30, -7, -20),
  (13, 30, 50, -9, -25),
  (13, 50, 80, -10, -29),
  (13, 80, 120, -12, -34),
  (14, 0, 3, 0, -6),  -- h6
  (14, 3, 6, 0, -8),
  (14, 6, 10, 0, -9),
  (14, 10, 18, 0, -11),
  (14, 18, 30, 0, -13),
  (14, 30, 50, 0, -16),
  (14, 50, 80, 0, -19),
  (14, 80, 120, 0, -22),
  (15, 0, 3, 0, -10),  -- h7
  (15, 3, 6, 0, -12),
  (15, 6, 10, 0, -15),
  (15, 10, 18, 0, -18),
  (15, 18, 30, 0, -21),
  (15, 30, 50, 0, -25),
  (15, 50, 80, 0, -30),
  (15, 80, 120, 0, -35),
  (16, 0, 3, 0, -25),  -- h9
  (16, 3, 6, 0, -30),
  (16, 6, 10, 0, -36),
  (16, 10, 18, 0, -43),
  (16, 18, 30, 0, -52),
  (16, 30, 50, 0, -62),
  (16, 50, 80, 0, -74),
  (16, 80, 120, 0, -87),
  (17, 0, 3, 0, -60),  -- h11
  (17, 3, 6, 0, -75),
  (17, 6, 10, 0, -90),
  (17, 10, 18, 0, -110),
  (17, 18, 30, 0, -130),
  (17, 30, 50, 0, -160),
  (17, 50, 80, 0, -190),
  (17, 80, 120, 0, -220),
  (18, 0, 3, 3, -3),  -- js6
  (18, 3, 6, 4, -4),
  (18, 6, 10, 4.5, -4.5),
  (18, 10, 18, 5.5, -5.5),
  (18, 18, 30, 6.5, -6.5),
  (18, 30, 50, 8, -8),
  (18, 50, 80, 9.5, -9.5),
  (18, 80, 120, 11, -11),
  (19, 0, 3, 6, 0),  -- k6
  (19, 3, 6, 9, 1),
  (19, 6, 10, 10, 1),
  (19, 10, 18, 12, 1),
  (19, 18, 30, 15, 2),
  (19, 30, 50, 18, 2),
  (19, 50, 80, 21, 2),
  (19, 80, 120, 25, 3),
  (20, 0, 3, 8, 2),  -- m6
  (20, 3, 6, 12, 4),
  (20, 6, 10, 15, 6),
  (20, 10, 18, 18, 7),
  (20, 18, 30, 21, 8),
  (20, 30, 50, 25, 9),
  (20, 50, 80, 30, 11),
  (20, 80, 120, 35, 13),
  (21, 0, 3, 10, 4),  -- n6
  (21, 3, 6, 16, 8),
  (21, 6, 10, 19, 10),
  (21, 10, 18, 23, 12),
  (21, 18, 30, 28, 15),
  (21, 30, 50, 33, 17),
  (21, 50, 80, 39, 20),
  (21, 80, 120, 45, 23),
  (22, 0, 3, 12, 6),  -- p6
  (22, 3, 6, 20, 12),
  (22, 6, 10, 24, 15),
  (22, 10, 18, 29, 18),
  (22, 18, 30, 35, 22),
  (22, 30, 50, 42, 26),
  (22, 50, 80, 51, 32),
  (22, 80, 120, 59, 37);

COMMIT;
