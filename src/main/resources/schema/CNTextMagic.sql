-- Database CNTextMagic: the dictionary CNWordFreq reads, words of 2 to 7 characters in CNDict1
-- and single characters in CNDict2
CREATE TABLE CNDict1 (
    CNWord NVARCHAR(7) NOT NULL
);
CREATE TABLE CNDict2 (
    CNWord1 NVARCHAR(1) NOT NULL
);
